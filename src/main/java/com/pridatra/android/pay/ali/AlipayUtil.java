package com.pridatra.android.pay.ali;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Alipay client. payOrder blocks until the SDK answers, so callers run it off the main thread.
 */
public class AlipayUtil {

    public static Map<String, String> payOrder(Activity activity, String orderInfo) {
        return new PayTask(activity).payV2(orderInfo, true);
    }

    /**
     * The SDK's resultStatus ("9000" paid, "6001" cancelled, "8000" processing), or null for no result.
     */
    public static String payResult(int payType, Map<String, String> result) {
        return result == null ? null : result.get("resultStatus");
    }
}
