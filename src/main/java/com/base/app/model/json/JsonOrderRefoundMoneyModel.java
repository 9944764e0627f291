/*
 * Response wrapper whose results carry the refund amount for an order.
 */
package com.base.app.model.json;

public class JsonOrderRefoundMoneyModel extends JsonBaseModel
{
    public JsonOrderRefoundMoneyResult results;

    public class JsonOrderRefoundMoneyResult
    {
        public double refundAmount;        // 退款金额
    }
}
