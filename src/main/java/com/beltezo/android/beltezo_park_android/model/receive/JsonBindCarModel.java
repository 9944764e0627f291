/*
 * Wraps JsonBindCarResults; results starts as an empty instance rather than null.
 */
package com.beltezo.android.beltezo_park_android.model.receive;

/**
 * 绑定车牌HttpModel
 */
public class JsonBindCarModel extends JsonBaseModel {
    public JsonBindCarResults results = new JsonBindCarResults();
}
