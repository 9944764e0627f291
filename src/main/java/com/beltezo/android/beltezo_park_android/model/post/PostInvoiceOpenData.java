/*
 * Paging payload with an integer page number and page size. Both are 0 until assigned.
 */
package com.beltezo.android.beltezo_park_android.model.post;

public class PostInvoiceOpenData extends PostBaseData {
    public int pageNum;
    public int pageSize;
}
