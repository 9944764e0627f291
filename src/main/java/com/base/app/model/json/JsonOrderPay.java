package com.base.app.model.json;

import java.io.Serializable;

/**
 * Order payment data filled from a response. Serializable, so every field type here must stay
 * Serializable too.
 */
public class JsonOrderPay implements Serializable
{
    public int remainPayingSeconds;         // 剩余支付时间，秒
    public String orderId;					// 订单编号
    public String orderNumber;              // 订单号
    /**
     * Holds the letter code only. The matching TICKET_TYPE_VAL_* constant below gives the display
     * name.
     */
    public String ticketType;               // 票种(TicketType): A -- 春运车票; D -- 日票; W -- 周票; M -- 月票;
    public String cityCode;					// 城市编码
    public String routeId;                  // 线路编号
    public String routeName;                // 线路名称
    public String upStopId;					// 上车站台编号
    public String upStopName;               // 上车站名
    public String downStopId;				// 下车站台编号
    public String downStopName;             // 下车站名
    /**
     * Dates and times are plain Strings. Parse them with the exact pattern given in each comment.
     */
    public String orderDate;				// 订单日期, 格式：yyyy-MM-dd
    public String upStopTime;				// 预计上车时间, 格式：yyyy-MM-dd HH:mm:ss
    public String downStopTime;				// 预计下车时间, 格式：yyyy-MM-dd HH:mm:ss
    public double payAmountF;				// 总费用, 例如: 12.0
    /**
     * Codes match the PAY_TYPE_KEY_* constants below. Each PAY_TYPE_VAL_* with the same suffix is
     * the display name.
     */
    public int payType;						// 支付方式, 0 -- 后台; 2 -- 支付宝; 4 -- 微信; 6 -- 钱包;
    public String createDate;				// 订单创建时间, 格式：yyyy-MM-dd HH:mm:ss
    public String payDate;					// 订单支付时间, 格式：yyyy-MM-dd HH:mm:ss
    /**
     * Status is an int, so the codes "00" to "04" arrive as 0 to 4. Compare against plain numbers.
     */
    public int status;						// 交易状态, 00 -- 未支付; 01 -- 成功; 02 -- 取消; 03 -- 失败; 04 -- 已退款;
    public int orderCls;                    // 订单类型, 1 -- 周月票套餐优惠; 2 -- 乘车券优惠;
    public int routeType;					// 线路类型(RouteType)
    public int takeType;					// 交易服务类型: 9 -- 复兴站下午优惠提示;
    public int rideCount;                   // 乘车券优惠张数
    /**
     * The second* fields mirror the first-leg fields above, but for the transfer leg.
     */
    public String secondRouteId;            // 上下行中-换乘的-线路编号
    public String secondRouteName;          // 上下行中-换乘的-线路名称
    public String secondUpStopId;           // 上下行中-换乘的-上车站台编号
    public String secondUpStopName;         // 上下行中-换乘的-上车站名
    public String secondDownStopId;         // 上下行中-换乘的-下车站台编号
    public String secondDownStopName;       // 上下行中-换乘的-下车站名
    public String secondUpStopTime;         // 上下行中-换乘的-预计上车时间，格式：yyyy-MM-dd HH:mm:ss
    public String secondDownStopTime;       // 上下行中-换乘的-预计下车时间，格式：yyyy-MM-dd HH:mm:ss

    // 票种(TicketType)
    public static final String TICKET_TYPE_VAL_M = "月票";    //M -- 月票
    public static final String TICKET_TYPE_VAL_W = "周票";    //W -- 周票
    public static final String TICKET_TYPE_VAL_D = "日票";    //D -- 日票
    public static final String TICKET_TYPE_VAL_A = "春运车票"; //A -- 春运车票

    // 支付方式key
    public static final int PAY_TYPE_KEY_SYS = 0;         //0 -- 后台;
    public static final int PAY_TYPE_KEY_ALI = 2;         //2 -- 支付宝;
    public static final int PAY_TYPE_KEY_WX = 4;         //4 -- 微信;
    public static final int PAY_TYPE_KEY_WALLET = 6;         //6 -- 钱包;

    // 支付方式val
    public static final String PAY_TYPE_VAL_SYS = "后台";         //0 -- 后台;
    public static final String PAY_TYPE_VAL_ALI = "支付宝";         //2 -- 支付宝;
    public static final String PAY_TYPE_VAL_WX = "微信";         //4 -- 微信;
    public static final String PAY_TYPE_VAL_WALLET = "钱包";         //6 -- 钱包;

}
