/*
 * Callbacks carrying either a JsonInvoiceDetailModel or a failure message.
 */
package com.beltezo.android.beltezo_park_android.ui.iview;

import com.beltezo.android.beltezo_park_android.model.receive.JsonInvoiceDetailModel;

public interface IInvoiceDetailView {

    void onSuccess(JsonInvoiceDetailModel model);

    void onFail(String msg);
}
