/*
 * Request model of type PassengerCBOrderGenerate. Its payload extends PostBaseData, so passengerId
 * and cityCode are inherited, and cityCode starts from the session.
 */
package com.base.app.model.post;

import java.util.List;

public class PostCharterBusModel extends PostBaseModel {

	public final String reqType = "PassengerCBOrderGenerate";

	public PostCharterBusData datas;

	public PostCharterBusModel() {
		this.datas = new PostCharterBusData();
	}

	public class PostCharterBusData extends PostBaseData {
		/**
		 * Fixed to Android and cannot be changed.
		 */
		public final String os = "Android";
		public String city;
		public String takeType;
		public String startDate;
		public String startKey;
		public String startLng;
		public String startLat;
		public String endDate;
		public String endKey;
		public String endLng;
		public String endLat;
		public String rideCount;
		/**
		 * Each BusType entry pairs a vehicle-length type with a count; the list stays null until
		 * assigned.
		 */
		public List<BusType> busList;
		public String busCount;
		public String leaveMessage;
		public String tel;
		public String bridgeToll;
		public String driverToll;
		public String invoice;
	}

}
