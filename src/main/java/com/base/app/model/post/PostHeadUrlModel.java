/*
 * Request model of type PassengerAlterImg whose payload carries loginId and imgUrl.
 */
package com.base.app.model.post;

public class PostHeadUrlModel extends PostBaseModel {

	public final String reqType = "PassengerAlterImg";

	public PostHeadUrlData datas;

	public PostHeadUrlModel() {
		this.datas = new PostHeadUrlData();
	}

}
