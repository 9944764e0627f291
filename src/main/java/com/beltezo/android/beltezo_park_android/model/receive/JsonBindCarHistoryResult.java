/*
 * Holds vehicleNos as a String array, which is null until set.
 */
package com.beltezo.android.beltezo_park_android.model.receive;

/**
 * 历史车牌HttpModel子Result
 */
public class JsonBindCarHistoryResult  extends JsonBaseResult {
    public String[] vehicleNos;
}
