/*
 * Payload for PostBusPositionModel: a passenger id and a list of routes, which starts empty so
 * entries can be added directly.
 */
package com.base.app.model.post;

import java.util.ArrayList;
import java.util.List;

public class PostBusPositionData {
	public String passengerId;
	public List<PostBusPositionRoute> routeIds = new ArrayList<PostBusPositionRoute>();
}
