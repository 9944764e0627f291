/*
 * Ticket days request identifying the passenger, route and order whose days are listed.
 */
package com.base.app.model.post;

public class PostUnTakeSeatDateModel extends PostBaseModel {

    public final String reqType = "PassengerMyTicketDays";

    public PostUnTakeSeatDateData datas = new PostUnTakeSeatDateData();

    public class PostUnTakeSeatDateData {
        public String passengerId;
        public String routeId;
        public String orderNumber;
    }
}
