/*
 * Submits a bind-park request and reports the outcome to a listener. The JSON POST and parsing run
 * on the BaseImpl executor, then success or failure is delivered through the session handler.
 */
package com.beltezo.android.beltezo_park_android.biz.impl;

import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.beltezo_park_android.R;
import com.beltezo.android.beltezo_park_android.app.Session;
import com.beltezo.android.beltezo_park_android.base.Dictionarys;
import com.beltezo.android.beltezo_park_android.biz.BindParkBiz;
import com.beltezo.android.beltezo_park_android.biz.OnPostListener;
import com.beltezo.android.beltezo_park_android.model.post.PostBindParkModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonBindParkModel;

public class BindParkBizImpl extends BaseImpl implements BindParkBiz {


    @Override
    public void onBindPark(final PostBindParkModel model, final OnPostListener<JsonBindParkModel> listener) {

        runInBackground(new Runnable() {
            @Override
            public void run() {
                try{
                    // Blocking network call; it must stay inside the background runnable.
                    String s  = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(),model);
                    final JsonBindParkModel bindParkModel = getHttpConnectRest().fromJson(s,JsonBindParkModel.class);
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            // Requires success true and msgCode 1000; unlike bind-car, no second
                            // code counts as success, so any other code fails with the server's
                            // msg.
                            if(bindParkModel.success  && bindParkModel.msgCode == 1000){
                                listener.onSuccess(bindParkModel);
                            }else{
                                listener.onFailue(bindParkModel.msg);
                            }
                        }
                    });
                }catch (HttpPostException e){
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            // Only HttpPostException is caught; an exception of any other type
                            // escapes run() and no listener callback is made.
                            listener.onFailue(Session.mContext.getString(R.string.bind_park_error));
                        }
                    });
                    // Logged after the failure callback is queued; not rethrown.
                    e.printStackTrace();

                }
            }
        });
    }

    @Override
    public void cancel() {

    }
}
