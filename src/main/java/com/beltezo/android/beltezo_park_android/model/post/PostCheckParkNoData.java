/*
 * Payload that identifies a parking spot by numeric lot id and parking number.
 */
package com.beltezo.android.beltezo_park_android.model.post;

public class PostCheckParkNoData extends PostBaseData {
    public int parkingLotId;
    public String parkingNo;
}
