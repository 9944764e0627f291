/*
 * Payload for the refund-amount query, keyed only by order number.
 */
package com.base.app.model.post;

public class PostOrderRefundMoneyData {
    public String orderNumber;
}
