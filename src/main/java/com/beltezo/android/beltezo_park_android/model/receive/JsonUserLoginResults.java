/*
 * Holds the logged-in passenger's id, name, image URL and vehicle number, all as Strings.
 */
package com.beltezo.android.beltezo_park_android.model.receive;

/**
 * 登录
 */
public class JsonUserLoginResults extends JsonBaseResult {
    public String imgUrl;
    public String passengerId;
    public String passengerName;
    public String vehicleNo;
}
