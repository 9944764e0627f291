package com.base.app.model.json;

/**
 * Shares field names and date formats with JsonOrderPay, but the amount here is orderAmountF, not
 * payAmountF.
 */
public class JsonOrderTicketResult
{
    public int orderPayingRemainTime;       // 剩余时间
    public String orderId;
    public String orderNumber;
    public String validDate;                // 有效时间, 格式：yyyy-MM-dd
    public String orderDate;				// 订单日期, 格式：yyyy-MM-dd
    public String upStopTime;				// 预计上车时间, 格式：yyyy-MM-dd HH:mm:ss
    public String downStopTime;				// 预计下车时间, 格式：yyyy-MM-dd HH:mm:ss
    public String upStopName;             // 上车站名
    public String downStopName;           // 下车站名
    public double orderAmountF;				// 订单费用, 例如: 12.0
    public String routeId;
    public String routeName;
    public String secondRouteId;            // 上下行中-换乘的-线路编号
    public String secondRouteName;          // 上下行中-换乘的-线路名称
    public String secondUpStopName;         // 上下行中-换乘的-上车站名
    public String secondDownStopName;       // 上下行中-换乘的-下车站名
    public String secondUpStopTime;         // 上下行中-换乘的-预计上车时间，格式：yyyy-MM-dd HH:mm:ss
    public String secondDownStopTime;       // 上下行中-换乘的-预计下车时间，格式：yyyy-MM-dd HH:mm:ss
    public int takeType;					// 交易服务类型: 9 -- 复兴站下午优惠提示;
}
