/*
 * Holds openInvoices, a list of InvoiceOpenList entries that starts as an empty ArrayList.
 */
package com.beltezo.android.beltezo_park_android.model.receive;

import java.util.ArrayList;
import java.util.List;

/**
 * 开发票
 */
public class JsonInvoiceOpenResults  extends JsonBaseResult {
    public List<InvoiceOpenList> openInvoices = new ArrayList<>();
}
