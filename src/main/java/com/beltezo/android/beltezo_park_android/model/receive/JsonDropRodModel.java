/*
 * Wraps JsonDropRodResults; results starts as an empty instance rather than null.
 */
package com.beltezo.android.beltezo_park_android.model.receive;

/**
 * 减闸
 */
public class JsonDropRodModel extends JsonBaseModel {
    public JsonDropRodResults results = new JsonDropRodResults();
}
