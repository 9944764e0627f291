package com.base.app.model.json;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable. DayLeftTicket must be Serializable too for the days list to serialize.
 */
public class JsonTicketType implements Serializable
{
    public String ticketType;              //票种：A-春运车票; D-日票; W-周票; M-月票;
    public String upStopId;				//上车站台编号
    public String downStopId;			//下车站台编号
    public String orderDate;			//有效日期，日期格式(yyyy-MM-dd)
    public double orderAmountF;			//总费用
    /**
     * Sits beside orderAmountF, which keeps the price before the discount.
     */
    public double discountOrderAmountF; //优惠后费用
    public boolean allowBuy;			//是否可购买
    public boolean seatFull;			//是否满座
    public String ticketTypeName;     //票种名称
    public List<DayLeftTicket> days;   //剩余票
}
