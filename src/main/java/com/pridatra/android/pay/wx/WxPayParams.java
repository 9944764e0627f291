/*
 * Holds the fields of the server's reply for starting a WeChat payment. They are public fields
 * named as the server sends them, each with a matching getter. Nothing is checked or converted.
 */
package com.pridatra.android.pay.wx;

/**
 * The server's WeChat prepay reply, under the server's field names.
 */
public class WxPayParams {
    public String appid;
    public String mch_id;
    public String prepay_id;
    public String package_val;
    public String pay_nonce_str;
    public String pay_timestamp;
    public String pay_sign;

    public String getAppid() {
        return appid;
    }

    public String getMch_id() {
        return mch_id;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getPackage_val() {
        return package_val;
    }

    public String getPay_nonce_str() {
        return pay_nonce_str;
    }

    public String getPay_timestamp() {
        return pay_timestamp;
    }

    public String getPay_sign() {
        return pay_sign;
    }
}
