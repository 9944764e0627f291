/*
 * Adds a reqType string beside results, which starts as an empty JsonUpHeadResults.
 */
package com.beltezo.android.beltezo_park_android.model.receive;

/**
 * 上传头像
 */
public class JsonUpHeadModel extends JsonBaseModel {
    public String reqType;

    public JsonUpHeadResults results = new JsonUpHeadResults();
}
