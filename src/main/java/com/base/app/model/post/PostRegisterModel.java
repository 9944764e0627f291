/*
 * Registration request wrapping PostRegisterData under the PassengerRegist type.
 */
package com.base.app.model.post;

public class PostRegisterModel extends PostBaseModel {

    public final String reqType = "PassengerRegist";

    public PostRegisterData datas = new PostRegisterData();
}
