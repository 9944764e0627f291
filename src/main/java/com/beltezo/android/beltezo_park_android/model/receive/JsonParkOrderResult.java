/*
 * Holds orders, a list of JsonParkOrderList entries that starts as an empty ArrayList.
 */
package com.beltezo.android.beltezo_park_android.model.receive;

import java.util.ArrayList;
import java.util.List;

/**
 * 支出订单
 */
public class JsonParkOrderResult  extends JsonBaseResult {
    public List<JsonParkOrderList> orders = new ArrayList<>();
}
