/*
 * Detail request that names a single parking record through parkingMessageId in datas.
 */
package com.beltezo.android.beltezo_park_android.model.post;

public class PostRecordInfoModel extends PostBaseModel {
    public String reqType="PassengerParkingRecordDetail";
    public PostRecordInfoData datas=new PostRecordInfoData();
}
