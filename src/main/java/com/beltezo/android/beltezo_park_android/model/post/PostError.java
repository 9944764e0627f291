/*
 * Request whose inner Data holds a lot id, a parking number and an integer type code. Data does
 * not extend PostBaseData, so it has no inherited passengerId.
 */
package com.beltezo.android.beltezo_park_android.model.post;

public class PostError extends PostBaseModel {
    public String reqType="PassengerParkingNoBecomeErr";
    public Data datas=new Data();
    public class Data{
        public int parkingLotId;
        public String parkingNo;
        public int  type;
    }
}
