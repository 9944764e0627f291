/*
 * Payload holding an integer lot id. Its passengerId hides the one in PostBaseData.
 */
package com.beltezo.android.beltezo_park_android.model.post;

public class PostParkPriceData extends PostBaseData {
    public int parkingLotId;
    public String passengerId;

}
