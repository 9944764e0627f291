/*
 * Request model of type PassengerRouteSearchAll that uses PostLineData as its payload.
 */
package com.base.app.model.post;

public class PostLineModel extends PostBaseModel {

	public final String reqType = "PassengerRouteSearchAll";

	public PostLineData datas;

	public PostLineModel() {
		this.datas = new PostLineData();
	}

}
