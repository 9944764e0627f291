/*
 * Detail request whose datas names a single invoice through invoiceId.
 */
package com.beltezo.android.beltezo_park_android.model.post;

public class PostInvoiceDetailModel extends PostBaseModel {
    public String reqType="PassengerInvoiceOpenDetail";
    public PostInvoiceDetailData datas=new PostInvoiceDetailData();
}
