/*
 * Submits an invoice application built by the caller and reports plain success or an error message
 * to IInvoiceApplyView.
 */
package com.beltezo.android.beltezo_park_android.presenter;

import com.beltezo.android.beltezo_park_android.biz.InvoiceApplyBiz;
import com.beltezo.android.beltezo_park_android.biz.OnPostListener;
import com.beltezo.android.beltezo_park_android.biz.impl.InvoiceApplyBizImpl;
import com.beltezo.android.beltezo_park_android.model.post.PostInvoiceApplyModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonInvoiceApplyModel;
import com.beltezo.android.beltezo_park_android.ui.iview.IInvoiceApplyView;

public class InvoiceApplyPresenter extends BasePresenter<IInvoiceApplyView> {

    private InvoiceApplyBiz biz = new InvoiceApplyBizImpl();

    /**
     * The model is forwarded as given: no fields are filled and sign() is not called here, so
     * everything the request needs must already be in it.
     */
    public void invoiceApply(PostInvoiceApplyModel model) {
        biz.onInvoiceApply(model, new OnPostListener<JsonInvoiceApplyModel>() {
            @Override
            public void onSuccess(JsonInvoiceApplyModel data) {
                if (mView != null) {
                    // The reply body is ignored; the view only learns that the call succeeded.
                    mView.onSuccess();
                }
            }

            @Override
            public void onFailue(String msg) {
                if (mView != null) {
                    mView.onFail(msg);
                }
            }
        });
    }


    @Override
    public void cancel() {

    }
}
