/*
 * Payload for PostGetReturnLineModel; its cityCode starts null, unlike the session default of
 * PostBaseData.
 */
package com.base.app.model.post;

public class PostGetReturnLineData {
    public String passengerId;
    public String cityCode;
    public String upStopId;
    public String downStopId;
    public String ticketType;
}
