/*
 * Holds the current parking session's bill and lot data; fees are Strings while price is a double.
 */
package com.beltezo.android.beltezo_park_android.model.receive;

/**
 * 在停状态查询
 */
public class JsonParkStatusResults  extends JsonBaseResult {

    public String alreadyFee;//已付
    public String leavingTime;
    public String parkingNo;//停车编号
    public int parkingTime;//停车时间
    public String parkingName;//,车场名称
    public String lastPayTime;
    public String shouldFee;//应付
    public double price;//价格
    public String sessionId;
    public String startTime;
    public String waitForFee;
    public int parkingType;//停车方式 1:计时,2:包月,3:包次
    public int parkingLotType;//停车场停车方式 1:计时,2:包月,3:包次
    public String discountFee;
    /**
     * These three are boxed Integers, so they are null when unset, unlike the int fields above,
     * which default to 0.
     */
    public Integer surplus;
    public Integer parkingId;
    public Integer parkingLotId;
}
