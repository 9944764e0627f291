/*
 * Message list request with a final reqType and a page and row payload.
 */
package com.beltezo.android.beltezo_park_android.model.post;

public class PostMyMessageModel extends PostBaseModel {
    public final String reqType="PassengerMessage";
    public PostMyMessageData datas=new PostMyMessageData();
}
