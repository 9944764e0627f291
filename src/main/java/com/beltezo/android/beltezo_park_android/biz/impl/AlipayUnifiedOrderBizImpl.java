/*
 * Sends an Alipay unified-order request and reports the parsed reply to a listener. The JSON POST
 * and parsing run on the shared executor from BaseImpl, and the listener is then called through
 * the session handler. aliPay therefore returns at once, and the caller must wait for a callback
 * rather than expect a result on return.
 */
package com.beltezo.android.beltezo_park_android.biz.impl;

import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.beltezo_park_android.R;
import com.beltezo.android.beltezo_park_android.app.Session;
import com.beltezo.android.beltezo_park_android.base.Dictionarys;
import com.beltezo.android.beltezo_park_android.biz.AlipayUnifiedOrderBiz;
import com.beltezo.android.beltezo_park_android.biz.OnPostListener;
import com.beltezo.android.beltezo_park_android.model.post.PostAlipayUnifiedOrderModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonAlipayUnifiedOrderModel;

public class AlipayUnifiedOrderBizImpl extends BaseImpl implements AlipayUnifiedOrderBiz {

    @Override
    public void aliPay(final PostAlipayUnifiedOrderModel model ,final OnPostListener<JsonAlipayUnifiedOrderModel> listener) {
        // Everything inside runs on a worker thread, so the blocking HTTP call never runs on the
        // caller's thread.
        runInBackground(new Runnable() {
            @Override
            public void run() {
                try{
                    // The model is serialized as JSON and posted to Dictionarys.rootUrl(); this
                    // call blocks until the server answers or an HttpPostException is thrown.
                    String s  = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(),model);
                    final JsonAlipayUnifiedOrderModel jsonModel = getHttpConnectRest().fromJson(s,JsonAlipayUnifiedOrderModel.class);
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            // Only the success flag decides the outcome; msgCode is ignored here,
                            // unlike the bind-car and bind-park requests.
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
                            // No server reply exists on a transport failure, so a string resource
                            // is shown instead of a server message.
                            listener.onFailue(Session.mContext.getString(R.string.pay_failed_tips));
                        }
                    });
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void cancel() {

    }
}
