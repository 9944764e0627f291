/*
 * Uses the same payload type as the parking-lot order model and differs from it only in its final
 * reqType value.
 */
package com.beltezo.android.beltezo_park_android.model.post;

public class PostAlipayUnifiedOrderModel extends PostBaseModel {
    public final String reqType="AlipayUnifiedOrder";
    public PostAlipayUnifiedOrderData datas=new PostAlipayUnifiedOrderData();
}
