/*
 * Wraps JsonPassengerMyWalletRechargeResult; results has no initialiser, so it is null until
 * assigned.
 */
package com.beltezo.android.beltezo_park_android.model.receive;

/**
 * 钱包充值统一支付
 */
public class JsonPassengerMyWalletRechargeModel  extends JsonBaseModel {
    public JsonPassengerMyWalletRechargeResult results;
}
