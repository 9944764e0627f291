/*
 * Live position of a vehicle on a route: coordinates and speed as nullable Doubles, timestamps,
 * and the minutes and kilometres to arrival.
 */
package com.base.app.model.json;

public class JsonRouteRealtimes
{
    public String routeId;
    public String vehicleNo;
    public Double lat;
    public Double lng;
    public Double speed;
    public String sysTimestamp;     // 数据刷新时间
    public String startTime;        // 发车时间
    public int arriveMinute;
    public int arriveKm;
    public int stopSequence;
}
