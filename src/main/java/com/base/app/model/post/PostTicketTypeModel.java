/*
 * Ticket type request for a route and passenger; its static constants are the day, week and month
 * codes.
 */
package com.base.app.model.post;

public class PostTicketTypeModel extends PostBaseModel {

    public final String reqType = "PassengerTicketTypeGain";
    public final static String TICKET_TYPE_DAY = "D";
    public final static String TICKET_TYPE_WEEK = "W";
    public final static String TICKET_TYPE_MONTH = "M";

    public PostTicketTypeData datas = new PostTicketTypeData();
}
