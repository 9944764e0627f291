/*
 * One point on a route path: longitude, latitude and a sequence string.
 */
package com.base.app.model.json;

public class JsonRoutePathModel
{
    public double pathLng;
    public double pathLat;
    public String pathSeq;
}
