/*
 * Payload asking for a route's ticket types for one passenger.
 */
package com.base.app.model.post;

public class PostTicketTypeData {
    public String routeId;
    public String passengerId;
}
