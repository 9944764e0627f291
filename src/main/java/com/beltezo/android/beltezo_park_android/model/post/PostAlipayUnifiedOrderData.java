/*
 * Payload used as datas by both unified order models. The amount is held as a string, not a
 * number.
 */
package com.beltezo.android.beltezo_park_android.model.post;

public class PostAlipayUnifiedOrderData extends PostBaseData {
    public String orderNumber;//订单号
    public String total_amount;//支付金额
    public String parking_lot_id;
}
