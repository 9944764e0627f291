/*
 * Request model of type PassengerActivityOrderGenerate. The constructor creates the payload, so
 * datas is not null after construction, and callers fill its string fields.
 */
package com.base.app.model.post;

public class PostActivityOrderGenerateModel extends PostBaseModel {

	public final String reqType = "PassengerActivityOrderGenerate";

	public PostActivityOrderGenerateData datas;

	public PostActivityOrderGenerateModel() {
		this.datas = new PostActivityOrderGenerateData();
	}

	/**
	 * This is a non-static inner class, so an instance needs an enclosing model; the constructor
	 * supplies one.
	 */
	public class PostActivityOrderGenerateData {
		public String passengerId;
		public String routeId;
		public String rideDate;
		public String rideCount;
		public String upStopId;
		public String downStopId;
		public String code;
	}
}
