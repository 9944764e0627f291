/*
 * Order list request that pairs the base fields with string paging values.
 */
package com.beltezo.android.beltezo_park_android.model.post;

public class PostParkOrderModel extends PostBaseModel {
    public String reqType="PassengerOrderList";
    public PostParkOrderDatas datas=new PostParkOrderDatas();
}
