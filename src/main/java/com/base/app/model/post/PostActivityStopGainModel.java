/*
 * Request model of type PassengerActivityStopGain; its payload, created in the constructor,
 * carries only a routeId.
 */
package com.base.app.model.post;

public class PostActivityStopGainModel extends PostBaseModel {

	public final String reqType = "PassengerActivityStopGain";

	public PostActivityStopGainData datas;

	public PostActivityStopGainModel() {
		this.datas = new PostActivityStopGainData();
	}

	public class PostActivityStopGainData {
		public String routeId;
	}
}
