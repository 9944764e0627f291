/*
 * Wallet payment outcome; the remaining balance is held as a string, not a number.
 */
package com.base.app.model.json;

public class JsonWalletPayData
{
    public String orderNumber;  // 订单号
    public String passengerId;  // 乘客编号
    public String remainAmount; // 余额
}
