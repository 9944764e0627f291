/*
 * Plain data holder for one entry of JsonInvoiceRecordResult.invoiceRecords, with parking details
 * and a double price.
 */
package com.beltezo.android.beltezo_park_android.model.receive;

/**
 * 开票记录
 */
public class InvoiceRecordList {

    public int messegeId;
    public int minute;
    public int month;
    public String parkingName;
    public String parkingNo;
    public double price;
    public String startDate;//开始时间
}
