/*
 * Request model of type PassengerRouteDriverGain with a routeId payload created in the
 * constructor.
 */
package com.base.app.model.post;

public class PostBusListModel extends PostBaseModel {

	public final String reqType = "PassengerRouteDriverGain";

	public PostBusListData datas;

	public PostBusListModel() {
		this.datas = new PostBusListData();
	}

}
