package com.beltezo.android.beltezo_park_android.model.receive;

/**
 * 验证码
 */
public class JsonSmsCodeMode extends JsonBaseModel {
}
