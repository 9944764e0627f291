/*
 * Ticket refund request naming the ticket, passenger and order under PassengerMyTicketRefund.
 */
package com.base.app.model.post;

public class PostUnTakeSeatModel extends PostBaseModel {

    public final String reqType = "PassengerMyTicketRefund";
    public PostUnTakeSeatData datas = new PostUnTakeSeatData();

    public class PostUnTakeSeatData {
        public String ticketId;
        public String passengerId;
        public String orderNumber;
    }
}
