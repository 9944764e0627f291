/*
 * Request model of type PassengerCBOrderGain; page and count in its payload stay 0 unless set.
 */
package com.base.app.model.post;

public class PostCharterOrderModel extends PostBaseModel {

	public final String reqType = "PassengerCBOrderGain";

	public PostCharterOrderData datas;

	public PostCharterOrderModel() {
		this.datas = new PostCharterOrderData();
	}

}
