package com.beltezo.android.beltezo_park_android.model.receive;

/**
 * 停车记录
 */
public class JsonParkRecordList {
    public String vehicleNo;//车牌号
    public String startDate;//入场时间
    public int parkingDuration;
    /**
     * amount is a double, so totals summed from it can drift by rounding.
     */
    public double amount;
    public String parkingName;//停车场名称
    public String parkingNo;//停车编号
    public int parkingMessageId;//充值单号or离开单号
    public int type;//停车状态 1注册消费 2 在停为离开,3缴费异常

}
