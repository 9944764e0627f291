/*
 * Holds payList, an initially empty ArrayList of RecordsInfoList entries, plus start and end
 * dates, a minute count and an amount.
 */
package com.beltezo.android.beltezo_park_android.model.receive;

import java.util.ArrayList;
import java.util.List;

/**
 * 钱包充值记录
 */
public class JsonRecordsResult  extends JsonBaseResult {

    public List<RecordsInfoList> payList = new ArrayList<>();
    public String endDate;
    public String startDate;
    public int minute;
    public double amount;
}
