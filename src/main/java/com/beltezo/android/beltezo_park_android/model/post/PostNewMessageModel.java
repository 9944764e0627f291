/*
 * Newest-message request whose payload carries lastNewestId, which stays 0 if never set.
 */
package com.beltezo.android.beltezo_park_android.model.post;

public class PostNewMessageModel extends PostBaseModel {
    public final String reqType="PassengerMessageNewest";
    public PostNewMessageData datas=new PostNewMessageData();
}
