/*
 * Ticket order payload giving the driver, route, boarding and alighting stops, date range, ride
 * count and ticket type, with optional second-route stop fields.
 */
package com.base.app.model.post;

import java.util.List;

public class PostOrderTicketData {
    public String driverId;
    public String routeId;
    public String upStopId;
    public String downStopId;
    public String passengerId;
    public String startDate;
    public String endDate;
    public int rideCount;
    public String orderDate;
    /**
     * Stays null unless the caller assigns a list of ValidDates entries.
     */
    public List<ValidDates> validDates;
    public String secondRouteId;
    public String secondUpStopId;
    public String secondDownStopId;
    /**
     * Besides D and M, PostTicketTypeModel also defines W.
     */
    public String ticketType;// D每日，M月票
    public int takeType;
}
