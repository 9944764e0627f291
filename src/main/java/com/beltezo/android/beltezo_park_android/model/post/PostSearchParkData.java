/*
 * Search payload with its own lat and lng, kept apart from the envelope coordinates, plus a type
 * and paging values.
 */
package com.beltezo.android.beltezo_park_android.model.post;

public class PostSearchParkData extends PostBaseData {
    public  double lat;

    public double lng;

    public int type;

    public int pageNum;

    public int pageSize;
}
