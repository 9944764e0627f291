/*
 * Carries a JsonPassengerDetailGetResult as results beside the inherited base members.
 */
package com.base.app.model.json;

/**
 * Info: 获取乘客信息
 */

public class JsonPassengerDetailGetModel extends JsonBaseModel
{
    public JsonPassengerDetailGetResult results;
}
