/*
 * Submits an invoice application and reports the server's answer. The JSON POST and parsing run on
 * the BaseImpl executor, and the listener is then called through the session handler.
 */
package com.beltezo.android.beltezo_park_android.biz.impl;

import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.beltezo_park_android.base.Dictionarys;
import com.beltezo.android.beltezo_park_android.biz.InvoiceApplyBiz;
import com.beltezo.android.beltezo_park_android.biz.OnPostListener;
import com.beltezo.android.beltezo_park_android.model.post.PostInvoiceApplyModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonInvoiceApplyModel;

public class InvoiceApplyBizImpl extends BaseImpl implements InvoiceApplyBiz {

    @Override
    public void onInvoiceApply(final PostInvoiceApplyModel model, final OnPostListener<JsonInvoiceApplyModel> listener) {
        runInBackground(new Runnable() {
            @Override
            public void run() {
                try{
                    String s  = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(),model);
                    // Parsed on the worker thread, so only the finished model is handed to the
                    // handler thread.
                    final  JsonInvoiceApplyModel jsonModel = getHttpConnectRest().fromJson(s,JsonInvoiceApplyModel.class);
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            // Only the success flag decides the callback; a reply with success
                            // false passes its msg to onFailue.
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
                            listener.onFailue("发票提交失败，请重试");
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
