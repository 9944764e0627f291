/*
 * Check request that uses the same lot id and parking number pair as the bind payload, without the
 * session id.
 */
package com.beltezo.android.beltezo_park_android.model.post;

public class PostCheckParkNoModel extends PostBaseModel {
    public String reqType="PassengerCheckParkingNo";
    public PostCheckParkNoData datas=new PostCheckParkNoData();
}
