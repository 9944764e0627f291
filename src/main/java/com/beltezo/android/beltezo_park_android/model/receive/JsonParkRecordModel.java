/*
 * Adds a reqType string alongside results, which starts as an empty JsonParkRecordResult.
 */
package com.beltezo.android.beltezo_park_android.model.receive;

/**
 * 停车记录
 */
public class JsonParkRecordModel extends JsonBaseModel {
    public String reqType;

    public JsonParkRecordResult results = new JsonParkRecordResult();
}
