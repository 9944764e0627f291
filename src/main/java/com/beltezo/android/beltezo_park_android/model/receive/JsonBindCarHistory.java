package com.beltezo.android.beltezo_park_android.model.receive;

/**
 * 历史车牌
 */
public class JsonBindCarHistory {

}
