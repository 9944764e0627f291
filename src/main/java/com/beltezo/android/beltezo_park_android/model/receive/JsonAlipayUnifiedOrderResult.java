/*
 * Carries the parking bill and order data for an Alipay payment, with every field a String,
 * including unifiedData.
 */
package com.beltezo.android.beltezo_park_android.model.receive;

/**
 * 支付宝统一订单支付
 */
public class JsonAlipayUnifiedOrderResult extends JsonBaseResult {
    public String sessionId;
    public String parkingTime;
    /**
     * The fee fields are Strings here, so any arithmetic needs parsing first.
     */
    public String shouldFee;
    public String discountFee;//优惠
    public String price;
    public String alreadyFee;//已付
    public String waitForFee;
    public String parkingType;
    public String surplus;
    public String startTime;
    public String leavingTime;
    public String parkingNo;
    public String parkingName;
    public String parkingId;
    public String parkingLotId;
    public String parkingLotType;
    public String orderNumber;
    public String unifiedData;
    /**
     * Kept as an opaque String; nothing in this class reads or parses it.
     */
    public String alipayUnifiedorderResponseData;//唤起支付宝参数
}
