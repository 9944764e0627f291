/*
 * Holds one city record as plain public fields with matching getters and setters. No method does
 * anything beyond reading or writing its own field, and the setters do no checks.
 */
package com.beltezo.android.beltezo_park_android.model;

public class SupportCity {
    /**
     * Starts as null, like every String field here. It is filled only by setAoiName or by direct
     * assignment.
     */
    public String aoiName;

    public String cityName;
    public String enCityName;
    public String cityCode;
    public String shortName;
    /**
     * Coordinates are stored as raw doubles with no range check, and a default instance has 0.0
     * for both.
     */
    public double latitude;
    public double longitude;
    public String amapProvince;
    public String amapCityName;
    public int amapCityCode;
    public int amapProvinceCode;
    /**
     * amapTel is held as an int alongside the two AMap codes, and all three default to 0.
     */
    public int amapTel;
    public String amapDistrictName;
    /**
     * The support fields are plain ints rather than booleans, so callers compare values instead of
     * testing truth. Each defaults to 0.
     */
    public int supportDynamic;
    public int supportCustomBus;
    public int supportActivity;
    public int supportBus;
    public int supportCharter;
    public int supportFerry;

    /**
     * This is the only field with a non-zero default. A freshly created SupportCity reports 1 from
     * getIsHotCity until setIsHotCity changes it.
     */
    public int isHotCity = 1;

    /**
     * The accessors mirror the public fields one to one, so writing a field directly has the same
     * effect as calling its setter.
     */
    public String getAoiName() {
        return aoiName;
    }

    public void setAoiName(String aoiName) {
        this.aoiName = aoiName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getEnCityName() {
        return enCityName;
    }

    public void setEnCityName(String enCityName) {
        this.enCityName = enCityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Returns the raw int. Any value, such as 0 or 2, is kept exactly as given, since setIsHotCity
     * does not restrict it.
     */
    public int getIsHotCity() {
        return isHotCity;
    }

    public void setIsHotCity(int isHotCity) {
        this.isHotCity = isHotCity;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getAmapProvince() {
        return amapProvince;
    }

    public void setAmapProvince(String amapProvince) {
        this.amapProvince = amapProvince;
    }

    public int getAmapProvinceCode() {
        return amapProvinceCode;
    }

    public void setAmapProvinceCode(int amapProvinceCode) {
        this.amapProvinceCode = amapProvinceCode;
    }

    public String getAmapCityName() {
        return amapCityName;
    }

    public void setAmapCityName(String amapCityName) {
        this.amapCityName = amapCityName;
    }

    public int getAmapCityCode() {
        return amapCityCode;
    }

    public void setAmapCityCode(int amapCityCode) {
        this.amapCityCode = amapCityCode;
    }

    public int getAmapTel() {
        return amapTel;
    }

    public void setAmapTel(int amapTel) {
        this.amapTel = amapTel;
    }

    public String getAmapDistrictName() {
        return amapDistrictName;
    }

    public void setAmapDistrictName(String amapDistrictName) {
        this.amapDistrictName = amapDistrictName;
    }

    public int getSupportCustomBus() {
        return supportCustomBus;
    }

    public void setSupportCustomBus(int supportCustomBus) {
        this.supportCustomBus = supportCustomBus;
    }

    public int getSupportDynamic() {
        return supportDynamic;
    }

    public void setSupportDynamic(int supportDynamic) {
        this.supportDynamic = supportDynamic;
    }

    public int getSupportActivity() {
        return supportActivity;
    }

    public void setSupportActivity(int supportActivity) {
        this.supportActivity = supportActivity;
    }

    public int getSupportBus() {
        return supportBus;
    }

    public void setSupportBus(int supportBus) {
        this.supportBus = supportBus;
    }

    public int getSupportCharter() {
        return supportCharter;
    }

    public void setSupportCharter(int supportCharter) {
        this.supportCharter = supportCharter;
    }

    public int getSupportFerry() {
        return supportFerry;
    }

    public void setSupportFerry(int supportFerry) {
        this.supportFerry = supportFerry;
    }
}
