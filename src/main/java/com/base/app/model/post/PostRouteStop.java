/*
 * Pairs a route id with one of its stop ids.
 */
package com.base.app.model.post;

public class PostRouteStop {
    public String routeId;
    public String stopId;
}
