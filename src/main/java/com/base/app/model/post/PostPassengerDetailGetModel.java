/*
 * Passenger detail fetch request sent under the PassengerDetailGet type.
 */
package com.base.app.model.post;

public class PostPassengerDetailGetModel extends PostBaseModel {

    public final String reqType = "PassengerDetailGet";

    public PostPassengerDetailGetData datas = new PostPassengerDetailGetData();
}
