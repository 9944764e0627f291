/*
 * Request model of type PassengerAddrUpdate, using the same PostAddressData shape as the delete
 * request.
 */
package com.base.app.model.post;

public class PostAddressUpdateModel extends PostBaseModel {

	public final String reqType = "PassengerAddrUpdate";

	public PostAddressData datas;

	public PostAddressUpdateModel() {
		this.datas = new PostAddressData();
	}
}
