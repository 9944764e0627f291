/*
 * Carries unifiedData at the envelope level beside results, which starts as an empty instance.
 */
package com.beltezo.android.beltezo_park_android.model.receive;

/**
 * 在停状态查询
 */
public class JsonParkStatusModel extends JsonBaseModel {
    public String unifiedData;
    public JsonParkStatusResults results = new JsonParkStatusResults();
}
