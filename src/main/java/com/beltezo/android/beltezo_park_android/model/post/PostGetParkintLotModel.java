/*
 * Lot lookup request whose datas holds a parking number string and passengerId.
 */
package com.beltezo.android.beltezo_park_android.model.post;

public class PostGetParkintLotModel extends PostBaseModel {
    public String reqType="PassengerGetParkingLot";
    public PostGetParkintLotData datas=new PostGetParkintLotData();
}
