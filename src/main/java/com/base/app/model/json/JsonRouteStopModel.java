/*
 * Serializable stop on a route with its sequence, coordinates and image as strings, arrival time,
 * minutes to the next stop and a direction note.
 */
package com.base.app.model.json;

import java.io.Serializable;

public class JsonRouteStopModel implements Serializable
{
    public int stopSeq;
    public String stopId;
    public String stopName;
    public String stopLat;
    public String stopLng;
    public String stopImgUrl;
    public String arrvieTime;
    public String toNextMinute; // 到下一站的时间
    public String directDesc;
}
