/*
 * One entry of JsonRecordsResult.payList; payTime is an int, not a date string.
 */
package com.beltezo.android.beltezo_park_android.model.receive;

/**
 * 钱包充值记录
 */
public class RecordsInfoList {
    public double payAmount;
    public int payTime;
    public int type;
}
