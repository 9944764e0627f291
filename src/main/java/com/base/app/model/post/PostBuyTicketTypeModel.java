/*
 * Request model of type PassengerOrderOption; the constructor creates an empty
 * PostBuyTicketTypeDate payload.
 */
package com.base.app.model.post;

public class PostBuyTicketTypeModel extends PostBaseModel {

	public final String reqType = "PassengerOrderOption";

	public PostBuyTicketTypeDate datas;

	public PostBuyTicketTypeModel() {
		this.datas = new PostBuyTicketTypeDate();
	}
}
