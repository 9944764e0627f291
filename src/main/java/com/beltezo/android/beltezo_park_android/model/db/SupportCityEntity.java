/*
 * Stores a city as a LitePal row, fills it from a SupportCity, and exposes cityName as the index
 * text for IndexableEntity.
 */
package com.beltezo.android.beltezo_park_android.model.db;

import com.base.app.model.json.SupportCity;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class SupportCityEntity extends DataSupport implements Serializable,IndexableEntity {
    /**
     * Copies the city fields from a SupportCity. The fields id, pinyin, spell, choosePlace and
     * hasChangePlace keep their current values, so calling copy on a saved entity preserves its
     * row id and those fields. A null argument throws NullPointerException at the first field
     * read.
     */
    public void copy(SupportCity supportCity) {
        // The int flag becomes a boolean by comparison with 1: a value of 1 gives true, while 0 or
        // 2 gives false.
        this.isHotCity = supportCity.isHotCity == 1;
        this.cityCode = supportCity.cityCode;
        this.cityName = supportCity.cityName;
        this.enCityName = supportCity.enCityName;
        this.shortName = supportCity.shortName;
        this.latitude = supportCity.latitude;
        this.longitude = supportCity.longitude;
        this.amapProvince = supportCity.amapProvince;
        this.amapCityName = supportCity.amapCityName;
        this.amapCityCode = supportCity.amapCityCode;
        this.amapProvinceCode = supportCity.amapProvinceCode;
        this.amapTel = supportCity.amapTel;
        this.amapDistrictName = supportCity.amapDistrictName;
        this.supportDynamic = supportCity.supportDynamic;
        this.supportCustomBus = supportCity.supportCustomBus;
        this.supportActivity = supportCity.supportActivity;
        this.supportBus = supportCity.supportBus;
        this.supportCharter = supportCity.supportCharter;
        this.supportFerry = supportCity.supportFerry;
    }
    /**
     * LitePal fills a long field named id with the row's identity when the entity is saved.
     */
    public long id;

    public String cityName;
    public String pinyin;
    public String spell;
    public boolean isHotCity;
    public String enCityName;
    public String cityCode;
    public String shortName;
    public double latitude;
    public double longitude;
    public String amapProvince;
    public String amapCityName;
    public int amapCityCode;
    public int amapProvinceCode;
    public int amapTel;
    public String amapDistrictName;
    public int supportDynamic;      //动态站
    public int supportCustomBus;    //定制班线
    public int supportActivity;     //活动站
    public int supportBus;          //通班
    public int supportCharter;      //包车
    public int supportFerry;        //摆渡站
    public String choosePlace;
    public boolean hasChangePlace;  //是否更改过自定义区域

    @Override
    public String getFieldIndexBy() {
        return cityName;
    }

    @Override
    public void setFieldIndexBy(String indexByField) {
        this.cityName = indexByField;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyinIndexByField) {
        pinyin = pinyinIndexByField;
    }
}
