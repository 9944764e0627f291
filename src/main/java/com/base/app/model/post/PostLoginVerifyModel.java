/*
 * Request model of type passengerLoginVerify that uses the same PostLoginData payload as the login
 * request.
 */
package com.base.app.model.post;

public class PostLoginVerifyModel extends PostBaseModel {

	public final String reqType = "passengerLoginVerify";

	public PostLoginData datas;

	public PostLoginVerifyModel() {
		this.datas = new PostLoginData();
	}

}
