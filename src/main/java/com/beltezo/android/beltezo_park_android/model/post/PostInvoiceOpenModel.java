/*
 * List request that pairs the base fields with an integer paging payload.
 */
package com.beltezo.android.beltezo_park_android.model.post;

public class PostInvoiceOpenModel extends PostBaseModel {
    public String reqType="PassengerInvoiceOpen";
    public PostInvoiceOpenData datas=new PostInvoiceOpenData();
}
