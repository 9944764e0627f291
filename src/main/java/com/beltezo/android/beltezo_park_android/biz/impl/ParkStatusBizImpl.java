/*
 * Queries parking status: posts a PostParkStatusModel as JSON to Dictionarys.rootUrl() inside the
 * Runnable given to runInBackground, parses the reply into a JsonParkStatusModel, and calls the
 * OnPostListener from a Runnable given to runInUI. Two reply shapes count as success, and every
 * failure path passes an empty string rather than a message.
 */
package com.beltezo.android.beltezo_park_android.biz.impl;

import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.beltezo_park_android.base.Dictionarys;
import com.beltezo.android.beltezo_park_android.biz.OnPostListener;
import com.beltezo.android.beltezo_park_android.biz.ParkStatusBiz;
import com.beltezo.android.beltezo_park_android.model.post.PostParkStatusModel;
import com.beltezo.android.beltezo_park_android.model.post.PostSurplusTimeModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonParkStatusModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonSurplusTimeModel;

public class ParkStatusBizImpl extends BaseImpl implements ParkStatusBiz {

    @Override
    public void onParkStatus(final PostParkStatusModel model, final OnPostListener<JsonParkStatusModel> listener) {
        runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
                    final JsonParkStatusModel statusModel = getHttpConnectRest().fromJson(result, JsonParkStatusModel.class);
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            // The first branch needs success true and msgCode 1000.
                            if (statusModel.success && 1000 == statusModel.msgCode) {
                                listener.onSuccess(statusModel);
                            }else if(21020 == statusModel.msgCode){
                                listener.onSuccess(statusModel);
                            } else {
                                // The server's msg is not forwarded, so the listener always
                                // receives an empty string on failure.
                                listener.onFailue("");
                            }
                        }
                    });
                } catch (final HttpPostException e) {
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailue("");
                        }
                    });
                    e.printStackTrace();
                } catch (Exception e) {
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailue("");
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onSurplusTime(PostSurplusTimeModel model, OnPostListener<JsonSurplusTimeModel> listener) {

    }

    @Override
    public void cancel() {

    }

}
