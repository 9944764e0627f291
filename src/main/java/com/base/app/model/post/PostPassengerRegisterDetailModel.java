/*
 * Registration detail request sending PostPassengerRegisterDetailData under the
 * PassengerRegistDetail type.
 */
package com.base.app.model.post;

public class PostPassengerRegisterDetailModel extends PostBaseModel {

    public final String reqType = "PassengerRegistDetail";
    public PostPassengerRegisterDetailData datas = new PostPassengerRegisterDetailData();
}
