/*
 * Request model of type PassengerLogin; the constructor builds an empty PostLoginData.
 */
package com.base.app.model.post;

public class PostLoginModel extends PostBaseModel {

	public final String reqType = "PassengerLogin";

	public PostLoginData datas;

	public PostLoginModel() {
		this.datas = new PostLoginData();
	}

}
