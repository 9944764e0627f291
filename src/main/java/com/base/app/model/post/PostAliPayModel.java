/*
 * Request model of type AliPayUnifiedOrder whose payload holds an order number, an out-trade
 * number, a subject and a body, all as strings.
 */
package com.base.app.model.post;

public class PostAliPayModel extends PostBaseModel {

	public final String reqType = "AliPayUnifiedOrder";

	public PostAliPayData datas;

	public PostAliPayModel() {
		this.datas = new PostAliPayData();
	}

	public class PostAliPayData {
		public String orderNumber;
		public String outTradeNo;
		public String subject;
		public String body;
	}

}
