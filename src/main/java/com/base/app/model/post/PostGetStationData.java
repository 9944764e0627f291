/*
 * Holds a search key, up and down stop ids and names, and coordinates for a point, each stop and a
 * reference point; the double fields default to 0.0.
 */
package com.base.app.model.post;

public class PostGetStationData {
    public String key;
    public String upStopId;
    public String downStopId;
    public String upStopName;
    public String downStopName;
    public double lat;
    public double lng;
    public double upStopLat;
    public double upStopLng;
    public double downStopLat;
    public double downStopLng;
    public double refLat;
    public double refLng;
}
