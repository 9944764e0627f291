/*
 * Request whose datas payload holds only the inherited passengerId field.
 */
package com.beltezo.android.beltezo_park_android.model.post;

public class PostDropRodModel extends PostBaseModel {
    public String reqType="PassengerDropRod";
    public PostDropRodData datas=new PostDropRodData();


}
