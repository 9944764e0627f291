/*
 * Payload that names a lot by numeric id and also holds a parking number and a session id.
 */
package com.beltezo.android.beltezo_park_android.model.post;

public class PostBindParkData extends PostBaseData {
    public int parkingLotId;
    public String parkingNo;
    public String sessionId;
}
