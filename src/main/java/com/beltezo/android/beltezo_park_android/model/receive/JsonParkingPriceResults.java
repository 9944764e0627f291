/*
 * Holds wallet, sessionId, a list of Double prices, an int unitPrice and a service telephone;
 * prices starts null.
 */
package com.beltezo.android.beltezo_park_android.model.receive;

import java.util.List;

/**
 * 计费规则
 */
public class JsonParkingPriceResults  extends JsonBaseResult {

    public double wallet;
    public String sessionId;
    public List<Double> prices;
    public int unitPrice;
    public String serviceTelephone;//联系方式
}
