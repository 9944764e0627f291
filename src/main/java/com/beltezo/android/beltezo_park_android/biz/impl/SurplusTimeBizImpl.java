/*
 * Requests remaining time: posts a PostSurplusTimeModel as JSON to Dictionarys.rootUrl() inside
 * the Runnable given to runInBackground, parses the reply into a JsonSurplusTimeModel, and calls
 * the OnPostListener from a Runnable given to runInUI. Success needs both the success flag and
 * msgCode 1000.
 */
package com.beltezo.android.beltezo_park_android.biz.impl;

import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.beltezo_park_android.R;
import com.beltezo.android.beltezo_park_android.app.Session;
import com.beltezo.android.beltezo_park_android.base.Dictionarys;
import com.beltezo.android.beltezo_park_android.biz.OnPostListener;
import com.beltezo.android.beltezo_park_android.biz.SurplusTimeBiz;
import com.beltezo.android.beltezo_park_android.model.post.PostSurplusTimeModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonSurplusTimeModel;

public class SurplusTimeBizImpl extends BaseImpl implements SurplusTimeBiz {

    /**
     * The parameters are final because the anonymous Runnables below capture both the model and
     * the listener.
     */
    @Override
    public void onSurplusTime(final PostSurplusTimeModel model, final OnPostListener<JsonSurplusTimeModel> listener) {
        runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
                    final JsonSurplusTimeModel surplusTimeModel = getHttpConnectRest().fromJson(result, JsonSurplusTimeModel.class);
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            // A reply with success true and msgCode 1000 goes to onSuccess; any
                            // other combination sends the server's msg to onFailue.
                            if (surplusTimeModel.success && 1000 == surplusTimeModel.msgCode) {
                                listener.onSuccess(surplusTimeModel);
                            } else {
                                listener.onFailue(surplusTimeModel.msg);
                            }
                        }
                    });
                } catch (final HttpPostException e) {
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            // The surplus_time_error resource is read through the static
                            // Session.mContext, which must hold a context by then.
                            listener.onFailue(Session.mContext.getString(R.string.surplus_time_error));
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
