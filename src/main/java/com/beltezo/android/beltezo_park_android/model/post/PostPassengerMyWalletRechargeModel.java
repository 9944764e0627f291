/*
 * Recharge request with a final reqType. Its payload carries a lot id, a payment type, an amount
 * and a session id.
 */
package com.beltezo.android.beltezo_park_android.model.post;

public class PostPassengerMyWalletRechargeModel extends PostBaseModel {
    public final String reqType="PassengerOrderGenerate";
    public PostPassengerMyWalletRechargeData datas=new PostPassengerMyWalletRechargeData();
}
