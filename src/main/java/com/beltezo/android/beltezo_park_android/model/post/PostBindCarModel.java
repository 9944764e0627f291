/*
 * Vehicle binding request whose datas payload starts empty and is filled in by the caller.
 */
package com.beltezo.android.beltezo_park_android.model.post;

public class PostBindCarModel extends PostBaseModel {
    public String reqType="PassengerVehicleBind";
    public PostBindCarData datas=new PostBindCarData();
}
