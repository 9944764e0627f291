/*
 * Transfer order list request under PassengerTransferOrderList; callers set paging on datas.
 */
package com.base.app.model.post;

public class PostPassengerTransferOrderListModel extends PostBaseModel {

    public final String reqType = "PassengerTransferOrderList";

    public PostPassengerTransferOrderListData datas = new PostPassengerTransferOrderListData();
}
