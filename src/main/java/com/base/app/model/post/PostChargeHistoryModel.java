/*
 * Request model of type PassengerMyWalletDetail whose payload pairs a passenger id with paging
 * values.
 */
package com.base.app.model.post;

import com.base.app.common.Dictionarys;

public class PostChargeHistoryModel extends PostBaseModel {

	public final String reqType = "PassengerMyWalletDetail";

	public PostChargeHistory datas;

	public PostChargeHistoryModel() {
		this.datas = new PostChargeHistory();
	}

	public class PostChargeHistory {
		public String passengerId;
		/**
		 * Pages start at 1, and row defaults to Dictionarys.SIZE_OF_PAGE.
		 */
		public int page = 1;
		public int row = Dictionarys.SIZE_OF_PAGE;
	}
}
