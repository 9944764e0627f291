/*
 * Paged payload. Its own passengerId hides the inherited one, so set it through this type.
 */
package com.beltezo.android.beltezo_park_android.model.post;

public class PostMyMessageData extends PostBaseData {
    public String passengerId;
    public int page;
    public int row;
}
