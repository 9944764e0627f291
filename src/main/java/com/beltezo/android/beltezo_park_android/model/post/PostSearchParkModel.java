/*
 * Nearby search request. Its payload coordinates start at 0.0 and are not filled by the base
 * constructor.
 */
package com.beltezo.android.beltezo_park_android.model.post;

public class PostSearchParkModel extends PostBaseModel {
    public String reqType="PassengerNealyParking";
    public PostSearchParkData datas=new PostSearchParkData();
}
