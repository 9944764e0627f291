/*
 * Serializable candidate vehicle for a shared ride, with driver and vehicle identity, free seats,
 * and the distance and time from the passenger.
 */
package com.base.app.model.json;

import java.io.Serializable;

public class JsonPincheGetVehiclesResult implements Serializable
{
    public String driverId;        // 司机编号
    public String driverName;      // 司机名称
    public String vehicleId;       // 车辆编号
    public String vehicleNo;       // 车牌号
    public String vehicleRemark;   // 车辆描述
    public int leftSeatCount;      // 剩余座位数
    /**
     * Distance is a double and time is a long, so they need separate handling.
     */
    public double toVehicleDistance; // 离乘客距离
    public long toVehicleTime;   //离乘客的时间


}
