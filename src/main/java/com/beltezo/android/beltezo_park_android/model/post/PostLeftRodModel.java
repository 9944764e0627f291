/*
 * Lift request. A newly built model's payload carries that preset lot id.
 */
package com.beltezo.android.beltezo_park_android.model.post;

public class PostLeftRodModel extends PostBaseModel {
    public String reqType="PassengerLiftingRod";
    public PostLeftRodData datas=new PostLeftRodData();
}
