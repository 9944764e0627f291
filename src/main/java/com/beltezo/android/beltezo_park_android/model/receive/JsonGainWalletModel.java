/*
 * Wraps JsonGainWalletResults; results starts as an empty instance rather than null.
 */
package com.beltezo.android.beltezo_park_android.model.receive;

/**
 * 获取Wallet信息
 */
public class JsonGainWalletModel extends JsonBaseModel {
    public JsonGainWalletResults results = new JsonGainWalletResults();
}
