/*
 * Request model of type PassengerResetPwd with an empty PostForgetData payload created in the
 * constructor.
 */
package com.base.app.model.post;

public class PostForgetPwdModel extends PostBaseModel {

	public final String reqType = "PassengerResetPwd";

	public PostForgetData datas;

	public PostForgetPwdModel() {
		this.datas = new PostForgetData();
	}

}
