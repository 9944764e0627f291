/*
 * Fetches invoice records and passes the parsed reply to a listener. The JSON POST and parsing run
 * on the shared executor, and the outcome is posted through the session handler.
 */
package com.beltezo.android.beltezo_park_android.biz.impl;

import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.beltezo_park_android.base.Dictionarys;
import com.beltezo.android.beltezo_park_android.biz.InvoiceRecordBiz;
import com.beltezo.android.beltezo_park_android.biz.OnPostListener;
import com.beltezo.android.beltezo_park_android.model.post.PostInvoiceRecordModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonInvoiceRecordModel;

public class InvoiceRecordBizImpl   extends BaseImpl  implements InvoiceRecordBiz {
    @Override
    public void onRecord(final PostInvoiceRecordModel model, final OnPostListener<JsonInvoiceRecordModel> listener) {
        runInBackground(new Runnable() {
            @Override
            public void run() {
                try{
                    // Blocking call; it must stay inside the background runnable.
                    String s  = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(),model);
                    final JsonInvoiceRecordModel invoiceRecordModel = getHttpConnectRest().fromJson(s,JsonInvoiceRecordModel.class);
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            // Requires the flag true and msgCode 1000; for example success true
                            // with msgCode 0 reaches onFailue with the server's msg.
                            if(invoiceRecordModel.success && invoiceRecordModel.msgCode == 1000){
                                listener.onSuccess(invoiceRecordModel);
                            }else{
                                listener.onFailue(invoiceRecordModel.msg);
                            }
                        }
                    });
                }catch (HttpPostException e){
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            // Transport failures get a fixed literal, since no server message
                            // exists.
                            listener.onFailue("获取发票列表失败，请重试");
                        }
                    });
                    // Only logged, not rethrown.
                    e.printStackTrace();

                }
            }
        });
    }
    @Override
    public void cancel() {

    }
}
