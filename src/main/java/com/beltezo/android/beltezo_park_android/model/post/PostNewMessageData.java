/*
 * Payload holding the last newest id seen. Its passengerId hides the inherited field.
 */
package com.beltezo.android.beltezo_park_android.model.post;

public class PostNewMessageData extends PostBaseData {
    public int lastNewestId;
    public String passengerId;
}
