/*
 * Request model of type PassengerMyTicket with an empty PostMyTicketData payload created in the
 * constructor.
 */
package com.base.app.model.post;

public class PostMyTicketModel extends PostBaseModel {

	public final String reqType = "PassengerMyTicket";

	public PostMyTicketData datas;

	public PostMyTicketModel() {
		this.datas = new PostMyTicketData();
	}

}
