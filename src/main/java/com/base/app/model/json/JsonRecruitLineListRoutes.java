package com.base.app.model.json;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable summary of one route in a list, with end stops, stop names, passenger and seat
 * counts, an enrolment flag, and the passenger's nearest boarding and alighting stops.
 */
public class JsonRecruitLineListRoutes implements Serializable
{
    public String id;
    public String name;
    public int tag;
    public String startStopName;
    public String startStopTime;
    public String endStopName;
    public String endStopTime;
    public List<String> stopNames;
    public String downStopName;
    public int downStopSequence;
    public int passengerCount;
    public int seatCount;
    public boolean isEnrolled;
    /**
     * These distances and the up and down sequences describe the stops nearest the passenger on
     * this route.
     */
    public int upNearyDistance;
    public int downNearyDistance;
    public String upStopName;
    public int upStopSequence;
}
