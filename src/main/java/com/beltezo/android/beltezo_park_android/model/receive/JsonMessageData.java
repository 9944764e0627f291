/*
 * One message entry in JsonMessageResult.messages, with id, title, content and createDate.
 */
package com.beltezo.android.beltezo_park_android.model.receive;

/**
 * 消息详情
 */
public class JsonMessageData {
    public int id;
    public String title;
    public String content;
    public String createDate;
}
