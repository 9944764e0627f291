/*
 * Refund request wrapping PostOrderRefundData under the PassengerOrderRefund type.
 */
package com.base.app.model.post;

public class PostOrderRefundModel extends PostBaseModel {

    public final String reqType = "PassengerOrderRefund";

    public PostOrderRefundData datas = new PostOrderRefundData();
}
