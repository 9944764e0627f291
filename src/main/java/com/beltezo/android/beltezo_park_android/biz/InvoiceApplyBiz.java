/*
 * Contract for an invoice application request; the JsonInvoiceApplyModel reply or failure message
 * comes back through the listener, and BaseBiz supplies cancel.
 */
package com.beltezo.android.beltezo_park_android.biz;

import com.beltezo.android.beltezo_park_android.model.post.PostInvoiceApplyModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonInvoiceApplyModel;

public interface InvoiceApplyBiz extends BaseBiz{
    void onInvoiceApply(PostInvoiceApplyModel postInvoiceApplyModel, OnPostListener<JsonInvoiceApplyModel> listener);
}
