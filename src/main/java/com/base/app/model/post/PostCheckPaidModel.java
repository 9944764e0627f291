/*
 * Request model of type PassengerOrderPaidCheck whose payload names a passenger and an order
 * number.
 */
package com.base.app.model.post;

public class PostCheckPaidModel extends PostBaseModel {

	public final String reqType = "PassengerOrderPaidCheck";

	public PostCheckPaidData datas;

	public PostCheckPaidModel() {
		this.datas = new PostCheckPaidData();
	}

	public class PostCheckPaidData {
		public String passengerId;
		public String orderNumber;
	}

}
