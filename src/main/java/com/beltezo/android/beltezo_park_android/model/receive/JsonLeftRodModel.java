/*
 * Wraps JsonLeftRodResult; results starts as an empty instance rather than null.
 */
package com.beltezo.android.beltezo_park_android.model.receive;

/**
 * 离开车场
 */
public class JsonLeftRodModel extends JsonBaseModel {
    public JsonLeftRodResult results = new JsonLeftRodResult();
}
