/*
 * Wraps the WeChat open SDK for payments. The constructor reads the app id and registers it.
 * sendPayReq copies server-provided order fields into a PayReq and sends it. wxInstalled reports
 * whether WeChat is present.
 */
package com.pridatra.android.pay.wx;

import android.content.Context;
import android.text.TextUtils;

import com.pridatra.android.pay.utils.PayUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class WXpay {

    private Context mContext;

    private String appId;
    PayReq req;
    final IWXAPI msgApi;
    Map<String, String> resultunifiedorder;

    public WXpay(Context context) {
        this.mContext = context;

        msgApi = WXAPIFactory.createWXAPI(context, null);


        // Must follow the mContext assignment, since getAppId reads it. An empty id makes the
        // constructor throw IllegalArgumentException.
        appId = getAppId();

        // 将该app注册到微信
        msgApi.registerApp(appId);


    }

    public void sendPayReq(WxPayParams wxPayParams) {


        // Each call replaces the stored request. Its appId comes from the params, not from the
        // registered appId.
        req = new PayReq();
        req.appId = wxPayParams.getAppid();
        req.partnerId = wxPayParams.getMch_id();
        req.prepayId = wxPayParams.getPrepay_id();
        req.packageValue = wxPayParams.getPackage_val();

        req.nonceStr = wxPayParams.getPay_nonce_str();
        req.timeStamp = wxPayParams.getPay_timestamp();
        req.sign = wxPayParams.getPay_sign();

        msgApi.registerApp(appId);

        msgApi.sendReq(req);

    }


    public boolean wxInstalled() {
        return msgApi.isWXAppInstalled();
    }

    // 获取appId
    private String getAppId() {

        String appId = PayUtil.getWxAppId(mContext);
        if (TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException("weixin app id can not be null");
        }
        return appId;
    }
}
