/*
 * Request model of type PassengerAddrDel that uses PostAddressData as its payload, built empty in
 * the constructor.
 */
package com.base.app.model.post;

public class PostAddressDeleteModel extends PostBaseModel {

	public final String reqType = "PassengerAddrDel";

	public PostAddressData datas;

	public PostAddressDeleteModel() {
		this.datas = new PostAddressData();
	}
}
