/*
 * Payload for PostCancleOrderModel that identifies a passenger's order by orderId and orderNumber.
 */
package com.base.app.model.post;

public class PostCancleOrderData {
	public String passengerId;
	public String orderId;
	public String orderNumber;
}
