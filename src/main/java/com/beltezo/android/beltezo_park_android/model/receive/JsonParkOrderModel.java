/*
 * Adds a reqType string alongside results, which starts as an empty JsonParkOrderResult.
 */
package com.beltezo.android.beltezo_park_android.model.receive;

/**
 * 支出订单
 */
public class JsonParkOrderModel extends JsonBaseModel {
    public String reqType;

    public JsonParkOrderResult results = new JsonParkOrderResult();
}
