/*
 * Request model of type PassengerMyTicketMonth that carries a passenger id and a list of order
 * numbers.
 */
package com.base.app.model.post;

import java.util.List;

public class PostAllMonthTicketModel extends PostBaseModel {

	public final String reqType = "PassengerMyTicketMonth";

	public PostAllMonthTicketData datas;

	public PostAllMonthTicketModel() {
		this.datas = new PostAllMonthTicketData();
	}

	public class PostAllMonthTicketData {
		public String passengerId;
		/**
		 * The constructor leaves this null; it stays null until the caller assigns a list.
		 */
		public List<String> orderNumbers;
	}

}
