/*
 * Request model of type CommonActivityGain whose payload carries the city code and a fixed os
 * value.
 */
package com.base.app.model.post;

import com.base.app.application.Session;

public class PostActivitysModel extends PostBaseModel {

	public final String reqType = "CommonActivityGain";

	public PostActivitysData datas;

	public PostActivitysModel() {
		this.datas = new PostActivitysData();
	}

	public class PostActivitysData {
		/**
		 * Copied from Session.currentCityCode when the payload is built, so later changes to the
		 * session city are not picked up.
		 */
		public String cityCode = Session.currentCityCode;
		public final String os = "Android";
	}
}
