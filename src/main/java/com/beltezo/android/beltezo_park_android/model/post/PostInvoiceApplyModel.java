/*
 * Invoice application request whose payload object is created empty for the caller to fill.
 */
package com.beltezo.android.beltezo_park_android.model.post;

public class PostInvoiceApplyModel extends PostBaseModel {
    public String reqType="PassengerInvoiceApply";
    public PostInvoiceApplyData datas=new PostInvoiceApplyData();

}
