/*
 * Payload for PostBuyTicketTypeModel: the passenger, route, stops, ticket type and order date, all
 * as strings.
 */
package com.base.app.model.post;

public class PostBuyTicketTypeDate {
	public String passengerId;
	public String routeId;
	public String upStopId;
	public String downStopId;
	public String ticketType;
	public String orderDate;
}
