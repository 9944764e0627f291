/*
 * One entry of JsonParkOrderResult.orders; totalAmount is a String while paymentTime is a double.
 */
package com.beltezo.android.beltezo_park_android.model.receive;

/**
 * 支出订单详细
 */
public class JsonParkOrderList {
    public String paidDate;//入场时间
    public int paidType;//支付类型：1钱包
    public double paymentTime;
    public String totalAmount;


}
