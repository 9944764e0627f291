/*
 * One lot entry in JsonSearchParkResults.parkingLots with position, distance and space counts;
 * unlike the other list entry classes here, it is Serializable.
 */
package com.beltezo.android.beltezo_park_android.model.receive;

import java.io.Serializable;

/**
 * 查询车场信息
 */
public class JsonSearchParkList  implements Serializable {
    public String name;//码牌路径
    public double lng;//经度
    public double distance;//距离
    public int residualParkingCount;//剩余停车位
    public int parkingCount;//总停车位
    public double lat;//纬度
    public int type;
    public int parkingType;
    public int parkingLotId;
    public String detail;

}
