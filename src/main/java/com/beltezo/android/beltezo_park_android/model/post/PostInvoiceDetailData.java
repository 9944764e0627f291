/*
 * Payload that selects one invoice by its integer id, plus the inherited passengerId.
 */
package com.beltezo.android.beltezo_park_android.model.post;

public class PostInvoiceDetailData extends PostBaseData {
    public int invoiceId;
}
