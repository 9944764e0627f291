package com.base.app.model.json;

public class SupportCity
{
    public String cityName;       // 城市名称
    /**
     * Support flags are ints holding 1 or 0, not booleans. Compare them with 1.
     */
    public int isHotCity;         // 是否为热门城市(1: 是, 0: 否)
    public String cityCode;       // 城市编码
    public String enCityName;     // 城市拼音
    public String shortName;      // 城市缩写
    public int supportBus;        // 是否支持普通班车(1:支持, 0: 不支持)
    public int supportCustomBus;  // 是否支持定制班车(1:支持, 0: 不支持)
    public int supportFerry;      // 是否支持渡轮(1:支持, 0: 不支持)
    public int supportCharter;    // 是否支持包车(1:支持, 0: 不支持)
    public int supportDynamic;    // 是否支持实时查询(1:支持, 0: 不支持)
    public int supportActivity;   // 是否支持活动入口(1:支持, 0: 不支持)
    public double longitude;      // 中心点经度
    public double latitude;       // 中心点纬度
    public int amapCityCode;      // 高德城市码
    public String amapCityName;      // 高德城市名称
    public String amapDistrictName; // 高德区域名称
    /**
     * amapTel is an int, so a leading zero is lost: "010" would read as 10.
     */
    public int amapTel;            // 高德电话区号
    public String amapProvince; // 高德省名称
    public int amapProvinceCode;  // 高德省编码
}
