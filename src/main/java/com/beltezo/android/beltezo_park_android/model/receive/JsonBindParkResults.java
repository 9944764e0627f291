/*
 * Holds wallet and surplus as ints, while JsonGainWalletResults keeps wallet as a double.
 */
package com.beltezo.android.beltezo_park_android.model.receive;

/**
 * 绑定ParkResults
 */
public class JsonBindParkResults  extends JsonBaseResult {
    public int wallet;//钱包
    public int surplus;//街道卡
}
