/*
 * Callbacks for a result that carries no data, or a failure message.
 */
package com.beltezo.android.beltezo_park_android.ui.iview;

public interface IInvoiceApplyView {

    void onSuccess();

    void onFail(String msg);
}
