/*
 * Request model of type PassengerGainRealtime whose payload lists PostBusPositionRoute entries.
 */
package com.base.app.model.post;

public class PostBusPositionModel extends PostBaseModel {

	public final String reqType = "PassengerGainRealtime";

	public PostBusPositionData datas;

	public PostBusPositionModel() {
		this.datas = new PostBusPositionData();
	}
}
