/*
 * Price request whose payload names a lot by integer id and also names a passenger.
 */
package com.beltezo.android.beltezo_park_android.model.post;

public class PostParkPriceModel extends PostBaseModel {
    public String reqType="PassengerGainParkingPrice";
    public PostParkPriceData datas=new PostParkPriceData();

}
