/*
 * Holds the lot and parking ids as boxed Integers, null until set, plus the lot name.
 */
package com.beltezo.android.beltezo_park_android.model.receive;

/**
 * 获取车场ID Reuslts
 */
public class JsonParkingLotResults  extends JsonBaseResult {
    public Integer parkingLotId;
    public Integer parkingId;
    public String parkingLotName;
}
