/*
 * Payload for PostMyTicketModel: the passenger id and ticket type.
 */
package com.base.app.model.post;

public class PostMyTicketData {
	public String passengerId;
	public String ticketType;
}
