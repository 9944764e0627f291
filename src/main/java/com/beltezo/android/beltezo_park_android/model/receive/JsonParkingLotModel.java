/*
 * Wraps JsonParkingLotResults; results starts as an empty instance rather than null.
 */
package com.beltezo.android.beltezo_park_android.model.receive;

/**
 * 获取车场ID
 */
public class JsonParkingLotModel  extends JsonBaseModel {
    public JsonParkingLotResults results = new JsonParkingLotResults();
}
