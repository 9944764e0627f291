/*
 * Record list request that uses string paging values in its datas payload.
 */
package com.beltezo.android.beltezo_park_android.model.post;

public class PostParkRecordModel extends PostBaseModel {
    public String reqType="PassengerParkingRecord";
    public PostParkRecordDatas datas=new PostParkRecordDatas();
}
