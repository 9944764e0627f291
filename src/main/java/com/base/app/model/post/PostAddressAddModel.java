/*
 * Request model of type PassengerAddrSave that carries a passenger id and a list of
 * PostAddressData entries.
 */
package com.base.app.model.post;

import java.util.List;

public class PostAddressAddModel extends PostBaseModel {

	public final String reqType = "PassengerAddrSave";

	public PostAddressAddData datas;

	public PostAddressAddModel() {
		this.datas = new PostAddressAddData();
	}

	public class PostAddressAddData {
		public String passengerId;

		/**
		 * Stays null until the caller assigns a list.
		 */
		public List<PostAddressData> addrs;
	}
}
