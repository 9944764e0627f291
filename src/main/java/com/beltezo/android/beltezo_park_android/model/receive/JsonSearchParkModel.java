/*
 * Adds a reqType string alongside results, which starts as an empty JsonSearchParkResults.
 */
package com.beltezo.android.beltezo_park_android.model.receive;

/**
 * 查找车场
 */
public class JsonSearchParkModel extends JsonBaseModel {
    public String reqType;

    public JsonSearchParkResults results = new JsonSearchParkResults();
}
