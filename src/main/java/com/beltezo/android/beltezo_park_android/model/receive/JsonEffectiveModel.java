package com.beltezo.android.beltezo_park_android.model.receive;

/**
 * 开抬闸 成功失败 上报
 */
public class JsonEffectiveModel extends JsonBaseModel {
}
