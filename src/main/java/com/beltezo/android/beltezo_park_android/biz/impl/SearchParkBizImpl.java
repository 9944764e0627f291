/*
 * Searches for parking: posts a PostSearchParkModel as JSON to Dictionarys.rootUrl() inside the
 * Runnable given to runInBackground, parses the reply into a JsonSearchParkModel, and calls the
 * OnPostListener from a Runnable given to runInUI. Success needs both the success flag and msgCode
 * 1000.
 */
package com.beltezo.android.beltezo_park_android.biz.impl;

import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.beltezo_park_android.R;
import com.beltezo.android.beltezo_park_android.app.Session;
import com.beltezo.android.beltezo_park_android.base.Dictionarys;
import com.beltezo.android.beltezo_park_android.biz.OnPostListener;
import com.beltezo.android.beltezo_park_android.biz.SearchParkBiz;
import com.beltezo.android.beltezo_park_android.model.post.PostSearchParkModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonSearchParkModel;

public class SearchParkBizImpl extends BaseImpl implements SearchParkBiz {

    @Override
    public void searchPark(final PostSearchParkModel model, final OnPostListener<JsonSearchParkModel> listener) {
        runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
                    final JsonSearchParkModel searchParkModel = getHttpConnectRest().fromJson(result, JsonSearchParkModel.class);
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            // A reply with success false, or with any msgCode other than 1000, is
                            // a failure, and the listener then gets searchParkModel.msg.
                            if (searchParkModel.success && 1000 == searchParkModel.msgCode) {
                                listener.onSuccess(searchParkModel);
                            } else {
                                listener.onFailue(searchParkModel.msg);
                            }
                        }
                    });
                } catch (final HttpPostException e) {
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            // The error text comes from the static Session.mContext, so that
                            // context must be set before any search runs.
                            listener.onFailue(Session.mContext.getString(R.string.search_park_error));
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
