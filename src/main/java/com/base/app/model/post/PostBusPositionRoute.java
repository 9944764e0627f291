/*
 * One entry of PostBusPositionData.routeIds: a route id, an integer ticketCls and a stop id.
 */
package com.base.app.model.post;

public class PostBusPositionRoute {

	public String routeId;
	public int ticketCls;
	public String stopId;
}
