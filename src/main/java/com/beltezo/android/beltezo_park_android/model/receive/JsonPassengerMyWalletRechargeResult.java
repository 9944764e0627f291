/*
 * Extends JsonParkStatusModel, inheriting unifiedData, results and the envelope fields, and adds
 * orderNumber.
 */
package com.beltezo.android.beltezo_park_android.model.receive;

/**
 * 停车码提交
 */
public class JsonPassengerMyWalletRechargeResult  extends JsonParkStatusModel {

    public String orderNumber;//充值单号
}
