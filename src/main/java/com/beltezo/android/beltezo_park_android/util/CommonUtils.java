package com.beltezo.android.beltezo_park_android.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import java.util.Locale;

public class CommonUtils {

    /** Two decimals, e.g. "12.00". */
    public static String moneyFormat(double money) {
        return String.format(Locale.US, "%.2f", money);
    }

    /** One decimal, e.g. "5.0". */
    public static String moneyFormatOne(double money) {
        return String.format(Locale.US, "%.1f", money);
    }

    /** Opens this app's page in the system settings, where permissions are granted. */
    public static void showPermisionSetting(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
