/*
 * Image change request whose datas holds the image URL.
 */
package com.beltezo.android.beltezo_park_android.model.post;

public class PostUpHeadModel extends PostBaseModel {
    public String reqType="PassengerAlterImg";
    public PostUpHeadData datas=new PostUpHeadData();
}
