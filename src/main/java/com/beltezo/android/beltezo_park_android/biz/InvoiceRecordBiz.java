/*
 * Contract for fetching invoice records, reporting a JsonInvoiceRecordModel or failure text
 * through the listener; it can be cancelled through BaseBiz.
 */
package com.beltezo.android.beltezo_park_android.biz;

import com.beltezo.android.beltezo_park_android.model.post.PostInvoiceRecordModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonInvoiceRecordModel;

public interface InvoiceRecordBiz extends BaseBiz {
    void onRecord(PostInvoiceRecordModel postRecordModel,OnPostListener<JsonInvoiceRecordModel> listener);
}
