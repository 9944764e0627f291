package com.base.app.model.json;

import java.io.Serializable;

/**
 * Serializable, and every field type here is a String, int or double, so all of them serialize.
 */
public class JsonTicketRoute implements Serializable
{
    public String ticketId;// 车票编号
    public String orderNumber;     // 订单编号
    public String ticketType;     // 票种
    public double price;           // typePrice
    public String date;            // 格式：yyyy-MM-dd
    /**
     * startDate and endDate bound week and month tickets. The date field above holds a single day.
     */
    public String startDate;            // 交易服务类型-周月票 有效期起始, 格式：yyyy-MM-dd
    public String endDate;              // 交易服务类型-周月票 有效期截止, 格式：yyyy-MM-dd
    public String routeId;         // 线路编号
    public String routeName;       // 线路名称
    public int ticketStatus;        // 状态(0:创建 1:支付 2：待消费 3：已退款 4：已过期)
    public int ticketCls;          // 车票类型
    /**
     * upTime and downTime hold only a time of day. Combine them with date for a full timestamp.
     */
    public String downTime;  // 格式：HH:mm:ss
    public String upTime;   // 格式：HH:mm:ss
    public String upStopId;      // 上车站编号
    public String upStopName;    // 上车站名
    public int upStopSeq;         // 上车站序号
    public String downStopId;    // 下车站编号
    public String downStopName;  // 下车站名
    public int downStopSeq;       // 下车站序号
    /**
     * qrCode is commented as the ticket number, yet it is a separate field from ticketId.
     */
    public String qrCode;          // 车票编号
    public int routeType;           // 线路类型
    public String imgClickUrl;     // 广告图url
    public String adImgUrl;         // 广告图片url
    public int rideCount;				    // 坐车计数器
    public String vehicleNo;       //车牌号
    public String vehicleTel;      //车上联系电话
    public String vehicleDesc;     //车辆认证信息描述，如xx质量认定证书
    public String cityCode;          // 车票所属城市码
	public int arriveKm; //距离还有多少公里
	public int arriveMinute; //距离还有多少分钟
	public int checkTicketType; //验票方式 (0：点击二维码   1：扫描二维码)
}
