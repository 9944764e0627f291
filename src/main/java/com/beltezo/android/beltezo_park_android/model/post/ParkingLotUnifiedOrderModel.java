/*
 * Order request whose datas holds an order number, an amount and a lot id. Its reqType is final,
 * so it cannot be reassigned.
 */
package com.beltezo.android.beltezo_park_android.model.post;

public class ParkingLotUnifiedOrderModel extends PostBaseModel {
    public final String reqType="ParkingLotUnifiedOrder";
    public PostAlipayUnifiedOrderData datas=new PostAlipayUnifiedOrderData();
}
