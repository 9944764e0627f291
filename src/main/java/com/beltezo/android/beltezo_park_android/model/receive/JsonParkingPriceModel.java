/*
 * Wraps JsonParkingPriceResults; results starts as an empty instance rather than null.
 */
package com.beltezo.android.beltezo_park_android.model.receive;

/**
 * 计费规则
 */
public class JsonParkingPriceModel extends JsonBaseModel {
    public JsonParkingPriceResults results = new JsonParkingPriceResults();
}
