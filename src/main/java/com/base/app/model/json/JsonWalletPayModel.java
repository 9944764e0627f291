package com.base.app.model.json;

/**
 * Info: 乘客钱包支付
 * Desc: 乘客通过钱包余额支付订单
 */
public class JsonWalletPayModel extends JsonBaseModel
{
    /**
     * Payload carries the order number, passenger id and remaining balance.
     */
    public JsonWalletPayData results;
}
