/*
 * Writes warning and debug lines to the Android log under one fixed tag.
 */
package com.beltezo.android.beltezo_park_android.util;

import android.util.Log;

public class PLOG {
    private static final String TAG = "PLOG";

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
