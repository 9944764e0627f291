package com.beltezo.android.beltezo_park_android.model.receive;

/**
 * 钱包支付
 */
public class JsonWalletPayModel  extends JsonBaseModel {
}
