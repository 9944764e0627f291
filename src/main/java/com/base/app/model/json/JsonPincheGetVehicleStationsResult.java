/*
 * Serializable vehicle snapshot giving its remaining seat count and the stations it serves, as
 * JsonStation entries.
 */
package com.base.app.model.json;

import java.io.Serializable;
import java.util.List;

public class JsonPincheGetVehicleStationsResult implements Serializable
{
    public String vehicleId;        // 车辆编号
    public int leftSeatCount;       // 剩余座位数
    public List<JsonStation> stations;   //站台列表

}
