/*
 * Payload that selects one parking record by its integer message id.
 */
package com.beltezo.android.beltezo_park_android.model.post;

public class PostRecordInfoData extends PostBaseData {
    public int parkingMessageId;
}
