/*
 * Wallet payment request that pairs the base fields with the minutes-and-amount payload.
 */
package com.beltezo.android.beltezo_park_android.model.post;

public class PostWalletPayModel extends PostBaseModel {
    public String reqType="PassengerWalletPay";
    public PostWalletPayData datas=new PostWalletPayData();
}
