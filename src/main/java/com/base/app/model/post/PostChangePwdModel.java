/*
 * Request model of type PassengerAlterPwd; the constructor supplies an empty PostChangePwdData.
 */
package com.base.app.model.post;

public class PostChangePwdModel extends PostBaseModel {
	
	public final String reqType = "PassengerAlterPwd";

	public PostChangePwdData datas;
	public PostChangePwdModel(){
		this.datas = new PostChangePwdData();
	}

}
