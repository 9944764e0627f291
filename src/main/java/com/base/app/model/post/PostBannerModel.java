/*
 * Request model of type CommonCityImgGain whose payload carries cityCode and os, both null until
 * the caller sets them.
 */
package com.base.app.model.post;

public class PostBannerModel extends PostBaseModel {

	public final String reqType = "CommonCityImgGain";

	public PostBannerData datas;

	public PostBannerModel() {
		this.datas = new PostBannerData();
	}

	public class PostBannerData {
		public String cityCode;
		public String os;
	}
}
