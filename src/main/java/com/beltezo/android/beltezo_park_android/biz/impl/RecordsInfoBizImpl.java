/*
 * Loads record details: posts a PostRecordInfoModel as JSON to Dictionarys.rootUrl() inside the
 * Runnable given to runInBackground, parses the reply into a JsonRecordsModel, and calls the
 * OnPostListener from a Runnable given to runInUI. Success needs both the success flag and msgCode
 * 1000.
 */
package com.beltezo.android.beltezo_park_android.biz.impl;

import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.beltezo_park_android.base.Dictionarys;
import com.beltezo.android.beltezo_park_android.biz.OnPostListener;
import com.beltezo.android.beltezo_park_android.biz.RecordsInfoBiz;
import com.beltezo.android.beltezo_park_android.model.post.PostRecordInfoModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonRecordsModel;

public class RecordsInfoBizImpl extends BaseImpl implements RecordsInfoBiz {

    @Override
    public void onRecordInfo(final PostRecordInfoModel model, final OnPostListener<JsonRecordsModel> listener) {
        runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
                    final JsonRecordsModel recordsModel = getHttpConnectRest().fromJson(result, JsonRecordsModel.class);
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            // Unlike most classes here, a rejected reply does not forward the
                            // server's msg: onFailue receives an empty string, so callers cannot
                            // show why it failed.
                            if (recordsModel.success && 1000 == recordsModel.msgCode) {
                                listener.onSuccess(recordsModel);
                            } else {
                                listener.onFailue("");
                            }
                        }
                    });
                } catch (final HttpPostException e) {
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            // Only HttpPostException gets a non-empty text, a fixed Chinese
                            // literal that is not a string resource.
                            listener.onFailue("请求失败,请重试");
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
