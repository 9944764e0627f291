/*
 * Recharge payload in which the lot id is a string rather than an integer, and the amount is a
 * double.
 */
package com.beltezo.android.beltezo_park_android.model.post;

public class PostPassengerMyWalletRechargeData extends PostBaseData {
    public String parkingLotId;
    //支付方式
    public int type;

    //充值金额
    public double totalAmount;
    public String sessionId;
}
