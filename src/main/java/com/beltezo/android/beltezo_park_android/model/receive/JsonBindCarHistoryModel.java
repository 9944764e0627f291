/*
 * Wraps JsonBindCarHistoryResult; results starts as an empty instance rather than null.
 */
package com.beltezo.android.beltezo_park_android.model.receive;

/**
 * 历史车牌HttpModel
 */
public class JsonBindCarHistoryModel extends JsonBaseModel {
    public JsonBindCarHistoryResult results = new JsonBindCarHistoryResult();
}
