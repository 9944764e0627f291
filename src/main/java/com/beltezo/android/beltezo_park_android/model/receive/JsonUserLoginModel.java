/*
 * Adds a reqType string alongside results, which starts as an empty JsonUserLoginResults.
 */
package com.beltezo.android.beltezo_park_android.model.receive;

/**
 * 登录
 */
public class JsonUserLoginModel  extends JsonBaseModel {
    public String reqType;

    public JsonUserLoginResults results = new JsonUserLoginResults();
}
