package com.base.app.model.json;

/**
 * The base library's reply shape is the park's: success, msgCode, msg, sign and timestamp are
 * declared once, in the park's JsonBaseModel, so a base reply is also a park reply.
 */
public class JsonBaseModel extends com.beltezo.android.beltezo_park_android.model.receive.JsonBaseModel {
}
