/*
 * Contract for fetching invoice details, delivering a JsonInvoiceDetailModel or failure text to
 * the listener instead of as a return value.
 */
package com.beltezo.android.beltezo_park_android.biz;

import com.beltezo.android.beltezo_park_android.model.post.PostInvoiceDetailModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonInvoiceDetailModel;

public interface InvoiceDetailBiz extends BaseBiz {
    void onInvoiceDetail(PostInvoiceDetailModel postInvoiceDetailModel,OnPostListener<JsonInvoiceDetailModel> listener);
}
