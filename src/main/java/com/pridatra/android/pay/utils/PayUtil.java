package com.pridatra.android.pay.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class PayUtil {

    /**
     * The WeChat app id from the manifest's meta-data WX_APP_ID; null when the app has none.
     */
    public static String getWxAppId(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString("WX_APP_ID");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
