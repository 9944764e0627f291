/*
 * Holds only an int count and, unlike most result classes here, does not extend JsonBaseResult.
 */
package com.beltezo.android.beltezo_park_android.model.receive;

/**
 * 通知未读数
 */
public class JsonMessageCountResult {
    public int count;
}
