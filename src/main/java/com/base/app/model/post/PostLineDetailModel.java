/*
 * Request model of type PassengerRouteDetail whose payload is created by a field initializer.
 */
package com.base.app.model.post;

public class PostLineDetailModel extends PostBaseModel {
    public String reqType = "PassengerRouteDetail";
    public PostLineDetailData datas = new PostLineDetailData();
}
