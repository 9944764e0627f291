/*
 * Request model of type PassengerIsEffective whose payload carries both a passenger login id and a
 * passenger id.
 */
package com.base.app.model.post;

public class PostCheckUserModel extends PostBaseModel{
	
	public final String reqType = "PassengerIsEffective";

	public PostCheckUserData datas;

	public PostCheckUserModel() {
		this.datas = new PostCheckUserData();
	}

	public class PostCheckUserData {
		public String passengerLoginId;
		public String passengerId;
	}

}
