/*
 * Loads parking records: posts a PostParkRecordModel as JSON to Dictionarys.rootUrl() inside the
 * Runnable given to runInBackground, parses the reply into a JsonParkRecordModel, and calls the
 * OnPostListener from a Runnable given to runInUI. Success needs both the success flag and msgCode
 * 1000.
 */
package com.beltezo.android.beltezo_park_android.biz.impl;

import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.beltezo_park_android.R;
import com.beltezo.android.beltezo_park_android.app.Session;
import com.beltezo.android.beltezo_park_android.base.Dictionarys;
import com.beltezo.android.beltezo_park_android.biz.OnPostListener;
import com.beltezo.android.beltezo_park_android.biz.ParkRecordBiz;
import com.beltezo.android.beltezo_park_android.model.post.PostParkRecordModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonParkRecordModel;

public class ParkRecordBizImpl extends BaseImpl implements ParkRecordBiz {

    @Override
    public void onParkRecord(final PostParkRecordModel model, final OnPostListener<JsonParkRecordModel> listener) {
        runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
                    final JsonParkRecordModel parkRecordModel = getHttpConnectRest().fromJson(result, JsonParkRecordModel.class);
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            // Both checks are needed: success true with any msgCode other than
                            // 1000, or msgCode 1000 with success false, sends the server's msg to
                            // onFailue.
                            if (parkRecordModel.success && 1000 == parkRecordModel.msgCode) {
                                listener.onSuccess(parkRecordModel);
                            } else {
                                listener.onFailue(parkRecordModel.msg);
                            }
                        }
                    });
                } catch (final HttpPostException e) {
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            // The failure text is read through the static Session.mContext, which
                            // must already hold a context when an HttpPostException is thrown.
                            listener.onFailue(Session.mContext.getString(R.string.park_record_error));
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
