/*
 * Holds surplusTime as an int, plus the lot id and parking number.
 */
package com.beltezo.android.beltezo_park_android.model.receive;

/**
 * 剩余时长
 */
public class JsonSurplusTimeResults  extends JsonBaseResult {
    public int surplusTime;
    public int parkingLotId;
    public String parkingNo;
}
