/*
 * Asks for an order's refund amount through PassengerOrderRefundAmount and an order number.
 */
package com.base.app.model.post;

public class PostOrderRefundMoneyModel extends PostBaseModel {

    public final String reqType = "PassengerOrderRefundAmount";

    public PostOrderRefundMoneyData datas = new PostOrderRefundMoneyData();
}
