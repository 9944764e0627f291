/*
 * Holds wallet as a double, which is 0.0 until set.
 */
package com.beltezo.android.beltezo_park_android.model.receive;

/**
 * 获取Wallet信息
 */
public class JsonGainWalletResults extends JsonBaseResult {
    public double wallet;
}
