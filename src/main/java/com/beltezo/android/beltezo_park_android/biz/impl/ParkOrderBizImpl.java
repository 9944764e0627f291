/*
 * Places a parking order: posts a PostParkOrderModel as JSON to Dictionarys.rootUrl() inside the
 * Runnable given to runInBackground, parses the reply into a JsonParkOrderModel, and calls the
 * OnPostListener from a Runnable given to runInUI. Success needs both the success flag and msgCode
 * 1000.
 */
package com.beltezo.android.beltezo_park_android.biz.impl;

import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.beltezo_park_android.R;
import com.beltezo.android.beltezo_park_android.app.Session;
import com.beltezo.android.beltezo_park_android.base.Dictionarys;
import com.beltezo.android.beltezo_park_android.biz.OnPostListener;
import com.beltezo.android.beltezo_park_android.biz.ParkOrderBiz;
import com.beltezo.android.beltezo_park_android.model.post.PostParkOrderModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonParkOrderModel;

public class ParkOrderBizImpl extends BaseImpl implements ParkOrderBiz {

    @Override
    public void onParkOrder(final PostParkOrderModel model, final OnPostListener<JsonParkOrderModel> listener) {
        runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
                    final JsonParkOrderModel parkOrderModel = getHttpConnectRest().fromJson(result, JsonParkOrderModel.class);
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            // Both conditions must hold: a reply with success true and msgCode
                            // 1001 still goes to onFailue with the server's msg.
                            if (parkOrderModel.success && parkOrderModel.msgCode == 1000) {
                                listener.onSuccess(parkOrderModel);
                            } else {
                                listener.onFailue(parkOrderModel.msg);
                            }
                        }
                    });
                } catch (final HttpPostException e) {
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            // The error text comes from the static Session.mContext rather than a
                            // BaseImpl helper, so that context must be set before this runs.
                            listener.onFailue(Session.mContext.getString(R.string.park_order_error));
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
