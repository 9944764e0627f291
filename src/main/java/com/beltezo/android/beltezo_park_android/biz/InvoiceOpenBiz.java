/*
 * Contract for the invoice-open request; its JsonInvoiceOpenModel reply or error message is passed
 * to the listener, and BaseBiz adds cancel.
 */
package com.beltezo.android.beltezo_park_android.biz;

import com.beltezo.android.beltezo_park_android.model.post.PostInvoiceOpenModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonInvoiceOpenModel;

public interface InvoiceOpenBiz extends BaseBiz {
    void onInvoiceOpen(PostInvoiceOpenModel postInvoiceOpenModel, OnPostListener<JsonInvoiceOpenModel> listener);
}
