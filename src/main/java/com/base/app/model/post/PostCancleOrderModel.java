/*
 * Request model of type PassengerOrderCancel with an empty PostCancleOrderData payload created in
 * the constructor.
 */
package com.base.app.model.post;

public class PostCancleOrderModel extends PostBaseModel {

	public final String reqType = "PassengerOrderCancel";

	public PostCancleOrderData datas;

	public PostCancleOrderModel() {
		this.datas = new PostCancleOrderData();
	}

}
