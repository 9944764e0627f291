/*
 * Binding request that pairs the base fields with a PostBindParkData payload. Its reqType is not
 * final.
 */
package com.beltezo.android.beltezo_park_android.model.post;

public class PostBindParkModel extends PostBaseModel {
    public String reqType="PassengerBindParkingNo";
    public PostBindParkData datas=new PostBindParkData();
}
