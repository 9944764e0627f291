/*
 * Request model of type PassengerMyWalletRecharge whose payload holds a passenger, a float amount
 * and a pay type.
 */
package com.base.app.model.post;

public class PostChargeModel extends PostBaseModel{
	
	public final String reqType = "PassengerMyWalletRecharge";
	
	/**
	 * Single-letter pay type codes; payType is a String, so either constant can be assigned to it.
	 */
	public static final String WX = "W";
    public static final String ALI = "A";

	public PostChargeData datas;
	public PostChargeModel() {
		this.datas = new PostChargeData();
	}

	public class PostChargeData {
		public String passengerId;
		public float amount;
		public String payType;
	}

}
