/*
 * Callbacks carrying either a JsonInvoiceRecordModel or a failure message.
 */
package com.beltezo.android.beltezo_park_android.ui.iview;

import com.beltezo.android.beltezo_park_android.model.receive.JsonInvoiceRecordModel;

public interface IInvoiceRecordView {

    void onSuccess(JsonInvoiceRecordModel model);

    void onFail(String msg);
}
