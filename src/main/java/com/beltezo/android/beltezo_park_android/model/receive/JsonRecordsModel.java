/*
 * Wraps JsonRecordsResult; results starts as an empty instance rather than null.
 */
package com.beltezo.android.beltezo_park_android.model.receive;

/**
 * 钱包充值记录
 */
public class JsonRecordsModel  extends JsonBaseModel {
    public JsonRecordsResult results = new JsonRecordsResult();
}
