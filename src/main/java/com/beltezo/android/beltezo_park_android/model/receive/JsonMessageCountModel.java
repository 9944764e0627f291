/*
 * Wraps JsonMessageCountResult; results has no initialiser, so it is null until assigned.
 */
package com.beltezo.android.beltezo_park_android.model.receive;

/**
 * 通知未读数
 */
public class JsonMessageCountModel  extends JsonBaseModel {

    public JsonMessageCountResult results;
}
