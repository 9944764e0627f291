/*
 * Request model of type PassengerCBOrderCancle whose inner payload names the passenger and the
 * charter order number.
 */
package com.base.app.model.post;

public class PostCharterOrderCancelModel extends PostBaseModel {

	public final String reqType = "PassengerCBOrderCancle";

	public PostCharterOrderCancelData datas;

	public PostCharterOrderCancelModel() {
		this.datas = new PostCharterOrderCancelData();
	}

	public class PostCharterOrderCancelData {
		public String passengerId;
		public String orderNumber;
	}
}
