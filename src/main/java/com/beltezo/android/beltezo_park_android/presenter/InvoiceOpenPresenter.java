/*
 * Pages through invoices for IInvoiceOpenView using the stored user id. Both methods send the same
 * signed request and differ only in the view callback. The first load reports through onSuccess
 * and the load-more call through onSuccessMore, so the view can tell a fresh load from a follow-up
 * page. Failures of both go to onFail.
 */
package com.beltezo.android.beltezo_park_android.presenter;

import com.beltezo.android.beltezo_park_android.biz.InvoiceOpenBiz;
import com.beltezo.android.beltezo_park_android.biz.OnPostListener;
import com.beltezo.android.beltezo_park_android.biz.impl.InvoiceOpenBizImpl;
import com.beltezo.android.beltezo_park_android.model.post.PostInvoiceOpenModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonInvoiceOpenModel;
import com.beltezo.android.beltezo_park_android.ui.iview.IInvoiceOpenView;
import com.beltezo.android.beltezo_park_android.util.BusSharePre;

public class InvoiceOpenPresenter extends BasePresenter<IInvoiceOpenView> {

    private InvoiceOpenBiz biz = new InvoiceOpenBizImpl();

    /**
     * pageNum and pageSize are sent as given, with no range check.
     */
    public void getInvoiceBiz(int pageNum, int pageSize) {
        PostInvoiceOpenModel model = new PostInvoiceOpenModel();
        model.datas.passengerId = BusSharePre.getUserId();
        model.datas.pageSize = pageSize;
        model.datas.pageNum = pageNum;
        model.sign();
        biz.onInvoiceOpen(model, new OnPostListener<JsonInvoiceOpenModel>() {
            @Override
            public void onSuccess(JsonInvoiceOpenModel data) {
                if (mView != null) {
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
     * Same request as getInvoiceBiz; the caller supplies the next pageNum, since the presenter
     * keeps no paging state.
     */
    public void getInvoiceBizMore(int pageNum, int pageSize) {
        PostInvoiceOpenModel model = new PostInvoiceOpenModel();
        model.datas.passengerId = BusSharePre.getUserId();
        model.datas.pageSize = pageSize;
        model.datas.pageNum = pageNum;
        model.sign();
        biz.onInvoiceOpen(model, new OnPostListener<JsonInvoiceOpenModel>() {
            @Override
            public void onSuccess(JsonInvoiceOpenModel data) {
                if (mView != null) {
                    mView.onSuccessMore(data);
                }
            }

            @Override
            public void onFailue(String msg) {
                if (mView != null) {
                    // A failed load-more uses the same onFail as the first load.
                    mView.onFail(msg);
                }
            }
        });
    }

    @Override
    public void cancel() {
    }
}
