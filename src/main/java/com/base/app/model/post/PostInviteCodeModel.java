/*
 * Request model of type PassengerMyInviteCode that uses the plain PostBaseData payload.
 */
package com.base.app.model.post;

public class PostInviteCodeModel extends PostBaseModel {

    public String reqType = "PassengerMyInviteCode";
    public PostBaseData datas = new PostBaseData();
}
