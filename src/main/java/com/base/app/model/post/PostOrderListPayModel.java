/*
 * Paid order list request: the PassengerOrderPaid type with the shared paging payload.
 */
package com.base.app.model.post;

public class PostOrderListPayModel extends PostBaseModel {

    public final String reqType = "PassengerOrderPaid";

    public PostOrderListData datas = new PostOrderListData();
}
