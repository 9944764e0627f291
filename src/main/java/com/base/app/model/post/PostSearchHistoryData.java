/*
 * Payload for hot spot searches, holding only a city code.
 */
package com.base.app.model.post;

public class PostSearchHistoryData {
    public String cityCode;
}
