/*
 * Refund payload naming the order by number and the requesting passenger by id.
 */
package com.base.app.model.post;

public class PostOrderRefundData {
    public String orderNumber;
    public String passengerId;
}
