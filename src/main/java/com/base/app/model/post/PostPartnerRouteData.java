/*
 * Payload naming a driver and a route for the QR-code route lookup.
 */
package com.base.app.model.post;

public class PostPartnerRouteData {
    public String driverId;
    public String routeId;
}
