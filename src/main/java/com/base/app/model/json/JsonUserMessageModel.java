/*
 * Carries one page of user messages as results beside inherited base members.
 */
package com.base.app.model.json;

/**
 * Info: 获取用户消息
 */

public class JsonUserMessageModel extends JsonBaseModel
{
    public JsonUserMessageResult results;
}
