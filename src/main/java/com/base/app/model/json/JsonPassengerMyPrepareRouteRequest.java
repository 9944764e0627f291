/*
 * One route request a passenger has submitted, with start and end points, their addresses, and
 * outbound and return times.
 */
package com.base.app.model.json;

public class JsonPassengerMyPrepareRouteRequest
{
    public String routeRequestId;
    /**
     * Coordinates are held as strings, so callers must parse them before numeric use.
     */
    public String startLat;             //起点纬度
    public String startLng;             //起点经度
    public String endLat;               //终点纬度
    public String endLng;               //终点经度
    public String startAddr;            //起点地址
    public String endAddr;              //终点地址
    public String departureTime;        //买车票时发车时间
    public String createDate;           //请求日期
    public String returnDepartureTime;  //回程接送时间
}
