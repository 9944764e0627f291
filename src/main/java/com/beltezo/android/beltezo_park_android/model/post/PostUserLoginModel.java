/*
 * Quick login request whose datas carries the login id and the check code.
 */
package com.beltezo.android.beltezo_park_android.model.post;

public class PostUserLoginModel extends PostBaseModel {
    public String reqType="PassengerQuickLogin";
    public PostUserLoginDate datas=new PostUserLoginDate();
}
