/*
 * Payload holding a single phone number string, registTel.
 */
package com.beltezo.android.beltezo_park_android.model.post;

public class PostSmsCodeData extends PostBaseData {
    public String registTel;
}
