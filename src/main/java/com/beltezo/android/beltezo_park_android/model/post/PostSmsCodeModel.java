/*
 * Code request that pairs the base fields with a one-number payload.
 */
package com.beltezo.android.beltezo_park_android.model.post;

public class PostSmsCodeModel extends PostBaseModel {
    public String reqType="CommonSmsCodeGain";
    public PostSmsCodeData datas=new PostSmsCodeData();
}
