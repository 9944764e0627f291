/*
 * Holds messages as a List with no initialiser, so it starts null.
 */
package com.beltezo.android.beltezo_park_android.model.receive;

import java.util.List;

/**
 * 消息详情
 */
public class JsonMessageResult  extends JsonBaseResult {
    public List<JsonMessageData> messages;
}
