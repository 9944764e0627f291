/*
 * Quick login request under PassengerQuickLogin with a PostQuickLoginData payload.
 */
package com.base.app.model.post;

public class PostQuickLoginModel extends PostBaseModel {

    public final String reqType = "PassengerQuickLogin";

    public PostQuickLoginData datas = new PostQuickLoginData();
}
