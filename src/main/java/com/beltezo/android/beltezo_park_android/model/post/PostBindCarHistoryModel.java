/*
 * Request with no datas payload, so it carries only the base fields and its reqType.
 */
package com.beltezo.android.beltezo_park_android.model.post;

public class PostBindCarHistoryModel extends PostBaseModel {
    public String reqType="PassengerGainBindRecord";
}

/*车牌绑定历史*/
