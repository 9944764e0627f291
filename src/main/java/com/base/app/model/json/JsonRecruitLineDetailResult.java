/*
 * Detail of a single route: end stops and times, duration and distance, passenger and seat counts,
 * an integer month ticket price, reminders, path points as strings, the ordered stops, and whether
 * the user is enrolled.
 */
package com.base.app.model.json;

import java.util.List;

public class JsonRecruitLineDetailResult
{
    public String routeId;
    public String routeName;
    public int duration;
    public int distance;
    public String startStopName;
    public String startStopTime;
    public String endStopName;
    public String endStopTime;
    public int passengerCount;
    public int seatCount;
    public int monthTicket;
    public int routeType;
    public List<String> routeReminds;
    public List<String> routePaths;
    public List<JsonRouteStopModel> routeStops;
    public boolean isEnrolled;
}
