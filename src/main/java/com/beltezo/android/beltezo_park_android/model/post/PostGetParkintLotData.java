/*
 * Payload that looks a lot up by parking number alone, with no lot id.
 */
package com.beltezo.android.beltezo_park_android.model.post;

public class PostGetParkintLotData extends PostBaseData {
    public String parkingNo;
}
