/*
 * Request model of type PassengerOrderPaidCall whose payload carries the passenger, a status code,
 * the order number and a voucher id, all as strings.
 */
package com.base.app.model.post;

public class PostBuyTicketResultModel extends PostBaseModel {

	public final String reqType = "PassengerOrderPaidCall";

	public PostBuyTicketResult datas;

	public PostBuyTicketResultModel() {
		this.datas = new PostBuyTicketResult();
	}

	public class PostBuyTicketResult {
		public String passengerId;
		public String statusCode;
		public String orderNumber;
		public String voucherId;
	}

}
