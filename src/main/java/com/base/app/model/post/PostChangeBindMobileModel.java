/*
 * Request model of type passengerLoginAlter that carries a passenger id, a new login id and a
 * check code in an inner payload built by the constructor.
 */
package com.base.app.model.post;

public class PostChangeBindMobileModel extends PostBaseModel{
	public final String reqType = "passengerLoginAlter";

	public PostChangeBindMobileData datas;
	public PostChangeBindMobileModel() {
		this.datas = new PostChangeBindMobileData();
	}

	public class PostChangeBindMobileData {
		public String passengerId;
		public String newLoginId;
		public String checkCode;
	}
}
