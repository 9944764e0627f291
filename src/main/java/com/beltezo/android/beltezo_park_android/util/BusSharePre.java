/*
 * Keeps the app's small settings in one private SharedPreferences file, opened from
 * Session.mContext on first use and cached in a static field, so every accessor works on the same
 * instance. Every key except USER_IMAGE has a setter that stores its value through apply() and a
 * getter that returns a fixed default when the key is absent. Login state spans several keys:
 * isLogon depends only on the stored user id, and clearLogin removes the user keys while city,
 * feature, navigation, avatar and message values stay. Session.mContext must be set before the
 * first accessor runs.
 */
package com.beltezo.android.beltezo_park_android.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.beltezo.android.beltezo_park_android.app.Session;

/***
 * 1.初始化SharePre & 读SharePre数据 &SharePre存数据
 */
public class BusSharePre {
    /**
     * Stays null until the first getSharedPreferences call and is reused after that.
     */
    private static SharedPreferences sharedPreferences;

    /**
     * Package-private, so other classes in this package can read or edit the same file directly.
     */
    static SharedPreferences getSharedPreferences() {

        if (sharedPreferences == null)
            sharedPreferences = Session.mContext.getSharedPreferences("BELTEZO_PARKING_SHARE_PRE", Context.MODE_PRIVATE);

        return sharedPreferences;
    }


    public static void setUserName(String value) {
        // apply() updates the in-memory values immediately and writes to disk in the background,
        // so a getter called right afterwards already sees the new value.
        getSharedPreferences().edit().putString(USER_NAME, value).apply();
    }


    /**
     * These key strings are what is stored on disk; changing one leaves any value saved under the
     * old string unreachable.
     */
    private static final String LAST_MESSAGE_ID = "LAST_MESSAGE_ID";

    public static void setLastMessageId(int value) {
        getSharedPreferences().edit().putInt(LAST_MESSAGE_ID, value).apply();
    }

    public static int getLastMessageId() {
        // Returns 0 when nothing was stored, which cannot be told apart from a stored 0.
        return getSharedPreferences().getInt(LAST_MESSAGE_ID, 0);
    }


    /**
     * Declared below setUserName, which already uses it; as a compile-time constant its position
     * makes no difference.
     */
    private static final String USER_NAME = "USER_NAME";

    public static String getUserName() {
        return getSharedPreferences().getString(USER_NAME, "");
    }

    private static final String NEW_MESSAGE_COUNT = "NEW_MESSAGE_COUNT";

    public static void setNewMessageCount(int value) {
        getSharedPreferences().edit().putInt(NEW_MESSAGE_COUNT, value).apply();
    }

    public static int getNewMessageCount() {
        return getSharedPreferences().getInt(NEW_MESSAGE_COUNT, 0);
    }


    private static final String USER_ID = "USER_ID";

    public static void setUserId(String value) {
        getSharedPreferences().edit().putString(USER_ID, value).apply();
    }


    /**
     * Unlike the other string getters, this one defaults to null, so callers must handle null;
     * isLogon treats null and an empty string alike.
     */
    public static String getUserId() {
        return getSharedPreferences().getString(USER_ID, null);
    }



    private static final String IS_PARK_CAR = "IS_PARK_CAR";

    public static void setIsParkCar(boolean value) {
        getSharedPreferences().edit().putBoolean(IS_PARK_CAR, value).apply();
    }

    public static boolean isParkCar() {
        return getSharedPreferences().getBoolean(IS_PARK_CAR, false);
    }



    private static final String USER_FIRST_LOGIN = "USER_FIRST_LOGIN";

    /**
     * Stored as an int rather than a boolean; it reads 0 when absent and again after clearLogin
     * removes it.
     */
    public static void setIsFirstLogin(int value) {
        getSharedPreferences().edit().putInt(USER_FIRST_LOGIN, value).apply();
    }

    public static int getIsFirstLogin() {
        return getSharedPreferences().getInt(USER_FIRST_LOGIN, 0);
    }


    /**
     * Example: no stored id gives null and so false, a stored "" also gives false, and a stored
     * "42" gives true.
     */
    public static boolean isLogon() {
        return !TextUtils.isEmpty(getUserId());
    }


    /**
     * All five removals go through one editor and one apply, so they take effect together; avatar
     * name and path, message counters, city choices and feature flags are kept.
     */
    public static void clearLogin() {
        getSharedPreferences()
                .edit()
                .remove(USER_ID)
                .remove(USER_NAME)
                .remove(USER_MOBILE)
                .remove(USER_FIRST_LOGIN)
                .remove(USER_IMAGE)
                .apply();
    }

    private static final String USER_MOBILE = "USER_MOBILE";

    public static void setUserMobile(String value) {
        getSharedPreferences().edit().putString(USER_MOBILE, value).apply();
    }

    public static String getUserMobile() {
        return getSharedPreferences().getString(USER_MOBILE, "");
    }



    private static final String AVATART_IAMGE_NAME = "AVATART_IAMGE_NAME";

    public static void setImageName(String value) {
        getSharedPreferences().edit().putString(AVATART_IAMGE_NAME, value).apply();
    }

    public static String getImageName() {
        return getSharedPreferences().getString(AVATART_IAMGE_NAME, "");
    }


    private static final String AVATART_IAMGE_PATH = "AVATART_IAMGE_PATH";

    public static void setImagePath(String value) {
        getSharedPreferences().edit().putString(AVATART_IAMGE_PATH, value).apply();
    }

    public static String getImagePath() {
        return getSharedPreferences().getString(AVATART_IAMGE_PATH, "");
    }



    /**
     * The stored key is NAVI_MODEL, not the constant's own name, so anything reading the file by
     * key must use that string.
     */
    private static final String NAVI_SETTING_MODEL = "NAVI_MODEL";

    public static void setNaviSetingModel(int value) {
        getSharedPreferences().edit().putInt(NAVI_SETTING_MODEL, value).apply();
    }

    /**
     * Defaults to 0 when no mode has been saved.
     */
    public static int getNaviSetingModel() {
        return getSharedPreferences().getInt(NAVI_SETTING_MODEL, 0);
    }

    private static final String SUPPORT_DYNAMIC = "SUPPORT_DYNAMIC";

    public static void setSupportDynamic(boolean value) {
        getSharedPreferences().edit().putBoolean(SUPPORT_DYNAMIC, value).apply();
    }

    public static boolean getSupportDynamic() {
        return getSharedPreferences().getBoolean(SUPPORT_DYNAMIC, false);
    }



    private static final String CHOOSE_CITY_CODE = "CHOOSE_CITY_CODE";

    public static void setChooseCityCode(String value) {
        getSharedPreferences().edit().putString(CHOOSE_CITY_CODE, value).apply();
    }

    public static String getChooseCityCode() {
        return getSharedPreferences().getString(CHOOSE_CITY_CODE, "");
    }


    /**
     * Coordinates are stored as strings and default to "", so any code parsing them as numbers
     * must handle the empty case.
     */
    private static final String CHOOSE_CITY_LNG = "CHOOSE_CITY_LNG";

    public static void setChooseCityLng(String value) {
        getSharedPreferences().edit().putString(CHOOSE_CITY_LNG, value).apply();
    }

    public static String getChooseCityLng() {
        return getSharedPreferences().getString(CHOOSE_CITY_LNG, "");
    }



    /**
     * The located city is kept under GPS_ keys, apart from the CHOOSE_CITY keys, so the located
     * city and the picked city are stored independently.
     */
    private static final String GPS_CITY = "GPS_CITY";

    public static void setGpsCity(String value) {
        getSharedPreferences().edit().putString(GPS_CITY, value).apply();
    }

    public static String getGpsCity() {
        return getSharedPreferences().getString(GPS_CITY, "");
    }


    private static final String GPS_CITY_CODE = "GPS_CITY_CODE";

    public static void setGpsCityCode(String value) {
        getSharedPreferences().edit().putString(GPS_CITY_CODE, value).apply();
    }

    public static String getGpsCityCode() {
        return getSharedPreferences().getString(GPS_CITY_CODE, "");
    }


    private static final String SUPPORT_CBUS_CITY = "SUPPORT_CBUS_CITY";

    /**
     * This city flag is an int defaulting to 0, unlike the boolean SUPPORT_ flags, which default
     * to false.
     */
    public static void setSupportCbusCity(int value) {
        getSharedPreferences().edit().putInt(SUPPORT_CBUS_CITY, value).apply();
    }

    public static int getSupportCbusCity() {
        return getSharedPreferences().getInt(SUPPORT_CBUS_CITY, 0);
    }

    private static final String SUPPORT_LIVE_CITY = "SUPPORT_LIVE_CITY";

    public static void setSupportLiveCity(int value) {
        getSharedPreferences().edit().putInt(SUPPORT_LIVE_CITY, value).apply();
    }

    public static int getSupportLiveCity() {
        return getSharedPreferences().getInt(SUPPORT_LIVE_CITY, 0);
    }


    private static final String CHOOSE_CITY_LAT = "CHOOSE_CITY_LAT";

    public static void setChooseCityLat(String value) {
        getSharedPreferences().edit().putString(CHOOSE_CITY_LAT, value).apply();
    }

    public static String getChooseCityLat() {
        return getSharedPreferences().getString(CHOOSE_CITY_LAT, "");
    }


    private static final String CHOOSE_CITY = "CHOOSE_CITY";

    public static void setChooseCity(String value) {
        getSharedPreferences().edit().putString(CHOOSE_CITY, value).apply();
    }

    public static String getChooseCity() {
        return getSharedPreferences().getString(CHOOSE_CITY, "");
    }


    private static final String SUPPORT_BUS = "SUPPORT_BUS";

    public static void setSupportBus(boolean value) {
        getSharedPreferences().edit().putBoolean(SUPPORT_BUS, value).apply();
    }

    public static boolean getSupportBus() {
        return getSharedPreferences().getBoolean(SUPPORT_BUS, false);
    }


    private static final String SUPPORT_ACTIVITY_BUS = "SUPPORT_ACTIVITY_BUS";

    public static void setSupportActivityBus(boolean value) {
        getSharedPreferences().edit().putBoolean(SUPPORT_ACTIVITY_BUS, value).apply();
    }

    public static boolean getSupportActivityBus() {
        return getSharedPreferences().getBoolean(SUPPORT_ACTIVITY_BUS, false);
    }


    private static final String SUPPORT_FERRY = "SUPPORT_FERRY";

    public static void setSupportFerry(boolean value) {
        getSharedPreferences().edit().putBoolean(SUPPORT_FERRY, value).apply();
    }

    public static boolean getSupportFerry() {
        return getSharedPreferences().getBoolean(SUPPORT_FERRY, false);
    }


    private static final String SUPPORT_CHARTER = "SUPPORT_CHARTER";

    public static void setSupportCharter(boolean value) {
        getSharedPreferences().edit().putBoolean(SUPPORT_CHARTER, value).apply();
    }

    public static boolean getSupportCharter() {
        return getSharedPreferences().getBoolean(SUPPORT_CHARTER, false);
    }


    /**
     * Defaults to false, and clearLogin leaves it in place.
     */
    private static final String HAS_CHOOSE_CITY_HAND = "HAS_CHOOSE_CITY_HAND";

    public static void setHasChooseCityHand(boolean value) {
        getSharedPreferences().edit().putBoolean(HAS_CHOOSE_CITY_HAND, value).apply();
    }

    public static boolean getHasChooseCityHand() {
        return getSharedPreferences().getBoolean(HAS_CHOOSE_CITY_HAND, false);
    }


    /**
     * No accessor here reads or writes this key; it appears only in clearLogin, so any value
     * stored under it is removed at logout.
     */
    private static final String USER_IMAGE = "USER_IMAGE";



}
