/*
 * Payload for PostBusListModel that holds only the routeId.
 */
package com.base.app.model.post;

public class PostBusListData {

	public String routeId;
}
