/*
 * Response wrapper whose results give, for one order, the passenger id and the days already
 * booked, as strings.
 */
package com.base.app.model.json;

import java.util.List;

/**
 * Info: 获得订座的日程
 */
public class JsonUntakeSeatDateModel extends JsonBaseModel
{
    public JsonUntakeSeatDayData results;
    public class JsonUntakeSeatDayData
    {
        public String passengerId;  // 乘客编号
        public String orderNumber;  // 订单号
        public List<String> days;   // 已经选座日程
    }
}
