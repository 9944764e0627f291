/*
 * Adds a reqType string beside results, which starts as an empty instance.
 */
package com.beltezo.android.beltezo_park_android.model.receive;

/**
 * 绑卡
 */
public class JsonBindParkModel extends JsonBaseModel {
    public String reqType;
    public JsonBindParkResults results = new JsonBindParkResults();
}
