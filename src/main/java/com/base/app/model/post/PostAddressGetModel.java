/*
 * Request model of type PassengerAddrGain with an empty PostAddressData payload created on
 * construction.
 */
package com.base.app.model.post;

public class PostAddressGetModel extends PostBaseModel {

	public final String reqType = "PassengerAddrGain";

	public PostAddressData datas;

	public PostAddressGetModel() {
		this.datas = new PostAddressData();
	}
}
