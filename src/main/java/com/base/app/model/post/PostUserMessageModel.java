/*
 * User message request sending PostUserMessageData under PassengerMessage.
 */
package com.base.app.model.post;

public class PostUserMessageModel extends PostBaseModel {

    public final String reqType ="PassengerMessage" ;
    public PostUserMessageData datas =new PostUserMessageData();
}
