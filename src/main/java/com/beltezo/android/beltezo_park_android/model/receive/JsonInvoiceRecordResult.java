/*
 * Holds invoiceRecords, a list of InvoiceRecordList entries that starts as an empty ArrayList.
 */
package com.beltezo.android.beltezo_park_android.model.receive;

import java.util.ArrayList;
import java.util.List;

/**
 * 发票记录
 */
public class JsonInvoiceRecordResult  extends JsonBaseResult {
    public List<InvoiceRecordList> invoiceRecords = new ArrayList<>();
}
