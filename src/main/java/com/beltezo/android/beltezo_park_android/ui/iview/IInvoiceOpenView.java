/*
 * Callbacks for a first page, a further page (both a JsonInvoiceOpenModel) or a failure message.
 */
package com.beltezo.android.beltezo_park_android.ui.iview;

import com.beltezo.android.beltezo_park_android.model.receive.JsonInvoiceOpenModel;

public interface IInvoiceOpenView {

    void onSuccess(JsonInvoiceOpenModel model);

    void onSuccessMore(JsonInvoiceOpenModel model);

    void onFail(String msg);
}
