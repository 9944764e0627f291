package com.beltezo.android.beltezo_park_android.model.receive;

/**
 * 上传头像
 */
public class JsonUpHeadResults extends JsonBaseResult {
}
