/*
 * Requests the bound-car history and passes the parsed reply to a listener. The POST and parse run
 * on the background executor, and the outcome is posted to the session handler.
 */
package com.beltezo.android.beltezo_park_android.biz.impl;

import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.beltezo_park_android.base.Dictionarys;
import com.beltezo.android.beltezo_park_android.biz.BindCarHistoryBiz;
import com.beltezo.android.beltezo_park_android.biz.OnPostListener;
import com.beltezo.android.beltezo_park_android.model.post.PostBindCarHistoryModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonBindCarHistoryModel;

public class BindCarHistoryBizImpl   extends BaseImpl implements BindCarHistoryBiz {

    @Override
    public void onHistory(final PostBindCarHistoryModel model, final OnPostListener<JsonBindCarHistoryModel> listener) {
        runInBackground(new Runnable() {
            @Override
            public void run() {
                try{
                    // Blocking JSON POST to Dictionarys.rootUrl(); it must stay inside the
                    // background runnable.
                    String s  = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(),model);
                    final JsonBindCarHistoryModel bindCarHistoryModel = getHttpConnectRest().fromJson(s,JsonBindCarHistoryModel.class);
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            // Both the success flag and msgCode 1000 are required; any other
                            // combination, such as success true with msgCode 0, goes to onFailue.
                            if(bindCarHistoryModel.success && bindCarHistoryModel.msgCode == 1000 ){
                                listener.onSuccess(bindCarHistoryModel);
                            }else{
                                // An empty string is passed instead of the server's msg, so the
                                // listener gets no detail on a rejected reply.
                                listener.onFailue("");
                            }
                        }
                    });
                }catch (HttpPostException e){
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            // Transport errors also pass an empty string, so the listener cannot
                            // tell them from a rejected reply by the message.
                            listener.onFailue("");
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
