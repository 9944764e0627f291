/*
 * Wraps a JsonAlipayUnifiedOrderResult in results, which has no initialiser and stays null until
 * assigned.
 */
package com.beltezo.android.beltezo_park_android.model.receive;

/**
 * 支付宝统一订单支付
 */
public class JsonAlipayUnifiedOrderModel extends JsonBaseModel {
    public JsonAlipayUnifiedOrderResult results;
}
