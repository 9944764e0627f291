/*
 * Ticket order creation request: the PassengerOrderGenerate type with a PostOrderTicketData
 * payload.
 */
package com.base.app.model.post;

public class PostOrderTicketModel extends PostBaseModel {

    public final String reqType = "PassengerOrderGenerate";

    public PostOrderTicketData datas = new PostOrderTicketData();
}
