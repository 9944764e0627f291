/*
 * Wraps JsonMessageResult; results is null until assigned, unlike most models here.
 */
package com.beltezo.android.beltezo_park_android.model.receive;

/**
 * 消息
 */
public class JsonMessageModel extends JsonBaseModel {

    public JsonMessageResult results;
}
