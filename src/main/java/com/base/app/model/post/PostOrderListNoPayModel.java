/*
 * Unpaid order list request: the PassengerOrder type with the shared paging payload.
 */
package com.base.app.model.post;

public class PostOrderListNoPayModel extends PostBaseModel {

    public final String reqType = "PassengerOrder";

    public PostOrderListData datas = new PostOrderListData();
}
