/*
 * Requests invoice details and passes the parsed reply to a listener. The POST and parse run on
 * the shared executor from BaseImpl, and the result is posted through the session handler.
 */
package com.beltezo.android.beltezo_park_android.biz.impl;

import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.beltezo_park_android.base.Dictionarys;
import com.beltezo.android.beltezo_park_android.biz.InvoiceDetailBiz;
import com.beltezo.android.beltezo_park_android.biz.OnPostListener;
import com.beltezo.android.beltezo_park_android.model.post.PostInvoiceDetailModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonInvoiceDetailModel;

public class InvoiceDetailBizImpl extends BaseImpl  implements InvoiceDetailBiz  {
    @Override
    public void onInvoiceDetail(final PostInvoiceDetailModel model, final OnPostListener<JsonInvoiceDetailModel> listener) {

        runInBackground(new Runnable() {
            @Override
            public void run() {
                try{
                    // Blocking JSON POST to Dictionarys.rootUrl(); it must stay off the handler
                    // thread.
                    String s  = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(),model);
                    final JsonInvoiceDetailModel jsonModel = getHttpConnectRest().fromJson(s,JsonInvoiceDetailModel.class);
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            // Only the success flag decides the callback; msgCode is ignored.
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
                            // Transport failures get a fixed literal; server text is used only
                            // when a reply was parsed.
                            listener.onFailue("获取发票详情，请重试");
                        }
                    });
                    // Logged only; the worker thread ends normally.
                    e.printStackTrace();

                }
            }
        });
    }

    @Override
    public void cancel() {

    }
}
