/*
 * Serializable route record for one driver, holding month and day ticket prices, the service time
 * window, the end stop names and the ordered stop list.
 */
package com.base.app.model.json;

import java.io.Serializable;
import java.util.List;

public class JsonPartnerRouteData implements Serializable
{
    public String driverId;
    public String routeId;
    public String routeName;
    public double monthTicket;
    public String priceTypeName;
    public String startTime;
    public String endTime;
    public String startStopName;
    public String endStopName;
    public double dayTicket;
    public List<JsonStop> stops;
}
