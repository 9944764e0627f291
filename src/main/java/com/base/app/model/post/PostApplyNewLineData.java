/*
 * Payload for PostApplyNewLineModel that describes a requested route by start and end coordinates,
 * addresses and departure times.
 */
package com.base.app.model.post;

public class PostApplyNewLineData {
    public String passengerId;
    /**
     * Unlike PostBaseData, this defaults to a fixed literal rather than to
     * Session.currentCityCode.
     */
    public String cityCode = "dl";
    public String startLat;
    public String startLng;
    public String startAddr;
    public String endLat;
    public String endLng;
    public String endAddr;
    public String departureTime;
    public String returnDepartureTime;
    public int type;
}
