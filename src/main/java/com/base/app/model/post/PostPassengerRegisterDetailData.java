/*
 * Registration detail payload with home and office places, their coordinates kept as strings, and
 * working hours, keyed by passenger id.
 */
package com.base.app.model.post;

public class PostPassengerRegisterDetailData {
    public String residence;
    public String residenceDetail;
    public String residenceLng;
    public String residenceLat;
    public String office;
    public String officeDetail;
    public String officeLat;
    public String officeLng;
    public String workStartTime;
    public String workEndTime;
    public String passengerId;
}
