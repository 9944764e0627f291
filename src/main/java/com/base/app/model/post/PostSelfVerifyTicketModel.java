/*
 * Self ticket check request sending a ticket id inside a payload that extends PostBaseData.
 */
package com.base.app.model.post;

public class PostSelfVerifyTicketModel extends PostBaseModel {

    public final String reqType = "PassengerSeftCheckTicket";

    public PostSelfVerifyTicketData datas = new PostSelfVerifyTicketData();

    public class PostSelfVerifyTicketData extends PostBaseData {
        public String ticketId;
    }
}
