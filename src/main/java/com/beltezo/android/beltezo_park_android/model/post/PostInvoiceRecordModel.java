/*
 * Record request whose payload holds nothing beyond the inherited passengerId.
 */
package com.beltezo.android.beltezo_park_android.model.post;

public class PostInvoiceRecordModel extends PostBaseModel {
    public String reqType="PassengerInvoiceRecord";
    public PostInvoiceRecordData datas=new PostInvoiceRecordData();
}
