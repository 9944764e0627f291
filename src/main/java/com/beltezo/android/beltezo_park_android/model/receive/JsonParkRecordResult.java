/*
 * Holds passengerParkingMessages, a list of JsonParkRecordList entries that starts as an empty
 * ArrayList.
 */
package com.beltezo.android.beltezo_park_android.model.receive;

import java.util.ArrayList;
import java.util.List;

/**
 * 停车记录
 */
public class JsonParkRecordResult  extends JsonBaseResult {
    public List<JsonParkRecordList> passengerParkingMessages = new ArrayList<>();
}
