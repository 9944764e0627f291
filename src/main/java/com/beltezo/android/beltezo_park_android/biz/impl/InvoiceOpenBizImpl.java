/*
 * Sends an invoice-open request and reports the parsed reply to a listener. Network work and
 * parsing run on the BaseImpl executor, and the callback is posted to the session handler.
 */
package com.beltezo.android.beltezo_park_android.biz.impl;

import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.beltezo_park_android.base.Dictionarys;
import com.beltezo.android.beltezo_park_android.biz.InvoiceOpenBiz;
import com.beltezo.android.beltezo_park_android.biz.OnPostListener;
import com.beltezo.android.beltezo_park_android.model.post.PostInvoiceOpenModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonInvoiceOpenModel;

public class InvoiceOpenBizImpl  extends BaseImpl   implements InvoiceOpenBiz{
    @Override
    public void onInvoiceOpen(final PostInvoiceOpenModel model, final OnPostListener<JsonInvoiceOpenModel> listener) {
        runInBackground(new Runnable() {
            @Override
            public void run() {
                try{
                    String s  = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(),model);
                    // Declared final so the UI runnable can capture it.
                    final JsonInvoiceOpenModel jsonModel = getHttpConnectRest().fromJson(s,JsonInvoiceOpenModel.class);
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            // Only the success flag is checked; a rejected reply's msg goes to
                            // onFailue.
                            if(jsonModel.success){
                                listener.onSuccess(jsonModel);
                            }else{
                                listener.onFailue(jsonModel.msg);
                            }
                        }
                    });
                }catch (HttpPostException e){
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            // Transport failures get a fixed literal message.
                            listener.onFailue("获取开票历史失败，请重试");
                        }
                    });
                    // Logged after the callback is queued; not rethrown.
                    e.printStackTrace();

                }
            }
        });
    }

    @Override
    public void cancel() {

    }
}
