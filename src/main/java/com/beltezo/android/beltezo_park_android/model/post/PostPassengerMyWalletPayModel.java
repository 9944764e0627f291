/*
 * Pay request whose datas is the standalone order-number payload rather than a PostBaseData
 * subclass.
 */
package com.beltezo.android.beltezo_park_android.model.post;

public class PostPassengerMyWalletPayModel extends PostBaseModel {
    public final String reqType="PassengerMyWalletPay";
    public PostPassengerMyWalletPayData datas=new PostPassengerMyWalletPayData();
}
