/*
 * Posts a bind-car request and maps the server reply to a success or failure callback. The network
 * call and parsing run on the shared executor from BaseImpl, and the result is posted through the
 * session handler.
 */
package com.beltezo.android.beltezo_park_android.biz.impl;

import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.beltezo_park_android.R;
import com.beltezo.android.beltezo_park_android.app.Session;
import com.beltezo.android.beltezo_park_android.base.Dictionarys;
import com.beltezo.android.beltezo_park_android.biz.BindCarBiz;
import com.beltezo.android.beltezo_park_android.biz.OnPostListener;
import com.beltezo.android.beltezo_park_android.model.post.PostBindCarModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonBindCarModel;

public class BindCarBizImpl extends BaseImpl implements BindCarBiz {

    @Override
    public void bindCar(final PostBindCarModel model, final OnPostListener<JsonBindCarModel> listener) {
        runInBackground(new Runnable() {
            @Override
            public void run() {
                try{
                    String s  = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(),model);
                    // Declared final so the UI runnable below can capture it.
                    final JsonBindCarModel bindCarModel = getHttpConnectRest().fromJson(s,JsonBindCarModel.class);
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            // Success needs the flag true and msgCode 1000; for example success
                            // true with msgCode 1001 fails unless the code is 200052, which
                            // succeeds whatever the flag says.
                            if(bindCarModel.success  && bindCarModel.msgCode == 1000 ){
                                listener.onSuccess(bindCarModel);
                            }else if(bindCarModel.msgCode == 200052){
                                // msgCode 200052 is reported as success too
                                listener.onSuccess(bindCarModel);
                            }else{
                                // The server's msg text is passed on unchanged.
                                listener.onFailue(bindCarModel.msg);
                            }
                        }
                    });
                }catch (HttpPostException e){
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            // Transport failures get a fixed string resource, since no server
                            // message exists.
                            listener.onFailue(Session.mContext.getString(R.string.bind_car_error));
                        }
                    });
                    // Only logged, not rethrown, so the worker thread ends normally after the
                    // failure is queued.
                    e.printStackTrace();

                }
            }
        });
    }


    @Override
    public void cancel() {

    }
}
