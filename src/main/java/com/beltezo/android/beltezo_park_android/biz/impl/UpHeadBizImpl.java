/*
 * Sends an upload request for a PostUpHeadModel and reports the parsed JsonUpHeadModel to an
 * OnPostListener. The HTTP post to Dictionarys.rootUrl() and the JSON parsing run inside a task
 * given to runInBackground. The listener is called only from tasks given to runInUI, so the caller
 * learns the outcome through onSuccess or onFailue.
 */
package com.beltezo.android.beltezo_park_android.biz.impl;

import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.beltezo_park_android.base.Dictionarys;
import com.beltezo.android.beltezo_park_android.biz.OnPostListener;
import com.beltezo.android.beltezo_park_android.biz.UpHeadBiz;
import com.beltezo.android.beltezo_park_android.model.post.PostUpHeadModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonUpHeadModel;

public class UpHeadBizImpl extends BaseImpl implements UpHeadBiz {
    @Override
    public void onUpHead(final PostUpHeadModel model,
                           final OnPostListener<JsonUpHeadModel> listener) {
        runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    final String result = getHttpConnectRest()
                            .httpPostWithJSON(Dictionarys.rootUrl(), model);
                    final JsonUpHeadModel upHeadModel = getHttpConnectRest()
                            .fromJson(result, JsonUpHeadModel.class);
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            // Both checks must pass. A reply with success true but msgCode 999
                            // still goes to onFailue with the server's msg text.
                            if (upHeadModel.success && upHeadModel.msgCode == 1000) {
                                listener.onSuccess(upHeadModel);
                            } else {
                                listener.onFailue(upHeadModel.msg);
                            }
                        }
                    });
                } catch (HttpPostException e) {
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            // A transport failure has no parsed reply, so a fixed message takes
                            // the place of the server's msg.
                            listener.onFailue("上传失败");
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
