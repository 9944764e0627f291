/*
 * Loads one invoice's details for IInvoiceDetailView. It sends the stored user id and the given
 * invoice id in a signed request and passes the whole reply or the error message back while a view
 * is attached.
 */
package com.beltezo.android.beltezo_park_android.presenter;

import com.beltezo.android.beltezo_park_android.biz.InvoiceDetailBiz;
import com.beltezo.android.beltezo_park_android.biz.OnPostListener;
import com.beltezo.android.beltezo_park_android.biz.impl.InvoiceDetailBizImpl;
import com.beltezo.android.beltezo_park_android.model.post.PostInvoiceDetailModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonInvoiceDetailModel;
import com.beltezo.android.beltezo_park_android.ui.iview.IInvoiceDetailView;
import com.beltezo.android.beltezo_park_android.util.BusSharePre;

public class InvoiceDetailPresenter extends BasePresenter<IInvoiceDetailView> {

    private InvoiceDetailBiz biz = new InvoiceDetailBizImpl();

    public void getDetail(int invoiceId) {
        PostInvoiceDetailModel model = new PostInvoiceDetailModel();
        // The passenger id comes from BusSharePre, so the lookup is tied to the stored user.
        model.datas.passengerId = BusSharePre.getUserId();
        model.datas.invoiceId = invoiceId;
        model.sign();
        biz.onInvoiceDetail(model, new OnPostListener<JsonInvoiceDetailModel>() {
            @Override
            public void onSuccess(JsonInvoiceDetailModel data) {
                if (mView != null) {
                    // The full reply object is passed on, not only its results.
                    mView.onSuccess(data);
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


    /**
     * Empty: replies that arrive after detach are dropped by the null checks instead.
     */
    @Override
    public void cancel() {
    }
}
