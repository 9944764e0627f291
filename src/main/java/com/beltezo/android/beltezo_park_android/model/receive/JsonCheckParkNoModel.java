package com.beltezo.android.beltezo_park_android.model.receive;

/**
 * 车场编号校验
 */
public class JsonCheckParkNoModel extends JsonBaseModel {
}
