/*
 * Serializable return-trip option: the route, boarding and alighting stops with their times,
 * original and discounted prices, buy and seat-full flags, an order status code and the stop list.
 */
package com.base.app.model.json;

import java.io.Serializable;
import java.util.List;

public class JsonReturnLineRoute implements Serializable
{
    public String routeId;
    public String routeName;
    public String upStopId;
    public String upStopName;
    public String upStopTime;
    public String downStopId;
    public String downStopName;
    public String downStopTime;
    public double orderAmountF;  //原价
    public double discountOrderAmountF;  //优惠价格
    public boolean allowBuy;
    public boolean seatFull;
    public int orderStatus;
    public List<JsonRouteStopModel> routeStops;  //站台列表
}
