/*
 * Payload for PostCancelMyPrepareRouteEnrollModel that names the route and the passenger.
 */
package com.base.app.model.post;

public class PostCancelMyPrepareRouteEnrollData {
    public String routeId;
    public String passengerId;
}
