/*
 * Sends a PostLeftRodModel as JSON to Dictionarys.rootUrl() inside the Runnable given to
 * runInBackground, parses the reply into a JsonLeftRodModel, and reports the outcome to the
 * OnPostListener from a Runnable given to runInUI. A reply counts as success only when its success
 * flag is true, and msgCode is not checked.
 */
package com.beltezo.android.beltezo_park_android.biz.impl;

import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.beltezo_park_android.R;
import com.beltezo.android.beltezo_park_android.base.Dictionarys;
import com.beltezo.android.beltezo_park_android.biz.LeftRotBiz;
import com.beltezo.android.beltezo_park_android.biz.OnPostListener;
import com.beltezo.android.beltezo_park_android.model.post.PostLeftRodModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonLeftRodModel;

public class LeftRotBizImpl extends BaseImpl implements LeftRotBiz {

    @Override
    public void onLeftRot(final PostLeftRodModel model, final OnPostListener<JsonLeftRodModel> listener) {
        runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    // Every request here posts to the same rootUrl, so the model passed in is the
                    // only thing that differs from one call to the next.
                    String result = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
                    final JsonLeftRodModel jsonModel = getHttpConnectRest().fromJson(result, JsonLeftRodModel.class);
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                                // With success false, the server's own msg text goes to onFailue
                                // unchanged, so whatever the server sent is what the listener
                                // sees.
                                if(jsonModel.success){
                                    listener.onSuccess(jsonModel);
                                }else{
                                    listener.onFailue(jsonModel.msg);
                                }
                        }
                    });
                } catch (final HttpPostException e) {
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            // A transport failure never reaches the parsing step, so the listener
                            // gets the get_data_erro string resource instead of any server text.
                            listener.onFailue(getString(R.string.get_data_erro));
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
