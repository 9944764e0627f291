/*
 * Checks a park number with the server and returns the parsed reply through a listener. The
 * request runs on the shared executor, and the outcome is posted to the session handler so
 * callbacks run on its thread.
 */
package com.beltezo.android.beltezo_park_android.biz.impl;

import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.beltezo_park_android.base.Dictionarys;
import com.beltezo.android.beltezo_park_android.biz.CheckParkNoBiz;
import com.beltezo.android.beltezo_park_android.biz.OnPostListener;
import com.beltezo.android.beltezo_park_android.model.post.PostCheckParkNoModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonCheckParkNoModel;

public class CheckParkNoBizImpl extends BaseImpl implements CheckParkNoBiz {
    @Override
    public void onCheck(final PostCheckParkNoModel model, final OnPostListener<JsonCheckParkNoModel> listener) {
        runInBackground(new Runnable() {
            @Override
            public void run() {
                try{
                    String s  = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(),model);
                    // Declared final so the UI runnable can capture it.
                    final JsonCheckParkNoModel jsonModel = getHttpConnectRest().fromJson(s,JsonCheckParkNoModel.class);
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            // Only the success flag is checked; msgCode plays no part.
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
                            // Transport failures report a fixed literal rather than a string
                            // resource.
                            listener.onFailue("忘了请求失败，请重试");
                        }
                    });
                    // Logged only; the failure callback has already been queued.
                    e.printStackTrace();

                }
            }
        });
    }
    @Override
    public void cancel() {

    }
}
