package com.base.app.model.json;

import java.io.Serializable;

public class JsonStation  implements Serializable
{
    /**
     * Distance is an int, so kilometres are whole numbers only.
     */
    public int distance; // 距离乘客的距离， 公里
    public int passed;  //是否路过该站
    public double lat; //纬度
    public double lng; //经度
    public int sequence; //站点序号
    public String stationId; //站点编号
    public String name; //站点名
    public String remark; //站点描述
}
