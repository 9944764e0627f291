package com.beltezo.android.beltezo_park_android.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Loose key/value settings, beside the typed ones of BusSharePre.
 */
public class SPUtil {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("BELTEZO_PARKING_SP", Context.MODE_PRIVATE);
    }

    /** Stores an Integer, Long, Boolean, Float or, for anything else, its text. */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    /** The stored text, or "" when there is none. */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }
}
