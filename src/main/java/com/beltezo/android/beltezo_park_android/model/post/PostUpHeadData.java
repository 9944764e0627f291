/*
 * Payload holding a single image URL string plus passengerId.
 */
package com.beltezo.android.beltezo_park_android.model.post;

public class PostUpHeadData extends PostBaseData {
    public String imgUrl;
}
