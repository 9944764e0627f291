/*
 * Loads the invoice record for the stored user. getInvoiceRecord signs a request that holds only
 * the BusSharePre user id and sends it through InvoiceRecordBiz. It passes the whole reply to
 * onSuccess or the message to onFail, and skips both when the view has been detached.
 */
package com.beltezo.android.beltezo_park_android.presenter;

import com.beltezo.android.beltezo_park_android.biz.InvoiceRecordBiz;
import com.beltezo.android.beltezo_park_android.biz.OnPostListener;
import com.beltezo.android.beltezo_park_android.biz.impl.InvoiceRecordBizImpl;
import com.beltezo.android.beltezo_park_android.model.post.PostInvoiceRecordModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonInvoiceRecordModel;
import com.beltezo.android.beltezo_park_android.ui.iview.IInvoiceRecordView;
import com.beltezo.android.beltezo_park_android.util.BusSharePre;

public class InvoiceRecordPresenter extends BasePresenter<IInvoiceRecordView> {

    private InvoiceRecordBiz biz = new InvoiceRecordBizImpl();

    public void getInvoiceRecord() {
        PostInvoiceRecordModel model = new PostInvoiceRecordModel();
        model.datas.passengerId = BusSharePre.getUserId();
        model.sign();
        biz.onRecord(model, new OnPostListener<JsonInvoiceRecordModel>() {
            @Override
            public void onSuccess(JsonInvoiceRecordModel data) {
                // mView is read again when the reply arrives, since dettach may have cleared it
                // while the request ran.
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


    @Override
    public void cancel() {
    }
}
