/*
 * Serializable vehicle search payload with boarding and alighting stops and coordinates, walking
 * distance and time, ride count, and recommended stops.
 */
package com.base.app.model.post;

import com.base.app.model.json.JsonStation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PostPincheGetVehiclesDate implements Serializable {
    public double upStopLat;
    public double upStopLng;
    public double downStopLat;
    public double downStopLng;
    public String downStopId;
    public String downStopName;
    public String upStopId;
    public String upStopName;
    public int walkingDistance;
    public int walkingTime;
    public int rideCount;
    /**
     * Both recommendation lists start empty rather than null on a new instance.
     */
    public List<JsonStation> upStopRecommends = new ArrayList<>();
    public List<JsonStation> downStopRecommends = new ArrayList<>();
}
