/*
 * Adds a reqType string alongside results, which starts as an empty JsonSurplusTimeResults.
 */
package com.beltezo.android.beltezo_park_android.model.receive;

/**
 * 剩余时长
 */
public class JsonSurplusTimeModel extends JsonBaseModel {

    public String reqType;

    public JsonSurplusTimeResults results = new JsonSurplusTimeResults();
}
