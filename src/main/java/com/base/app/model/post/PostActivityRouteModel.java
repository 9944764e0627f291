/*
 * Request model of type PassengerActivityRouteNearly. Its payload carries the city, the passenger,
 * a coordinate pair and paging values.
 */
package com.base.app.model.post;

import com.base.app.common.Dictionarys;

public class PostActivityRouteModel extends PostBaseModel {

	public final String reqType = "PassengerActivityRouteNearly";

	public PostActivityRouteData datas;

	public PostActivityRouteModel() {
		this.datas = new PostActivityRouteData();
	}

	public class PostActivityRouteData {
		public String cityCode;
		public String passengerId;
		public double lat;
		public double lng;
		/**
		 * Paging starts at page 1, and row defaults to Dictionarys.SIZE_OF_PAGE; lat and lng stay
		 * 0.0 if never set.
		 */
		public int page = 1;
		public int row = Dictionarys.SIZE_OF_PAGE;
	}
}
