/*
 * Fetches message data with two requests that run the same way: each posts its model as JSON to
 * Dictionarys.rootUrl() inside the Runnable given to runInBackground, parses the reply into its
 * own result type, and calls the OnPostListener from a Runnable given to runInUI. Only the success
 * flag decides between onSuccess and onFailue. Each method has its own string resource for
 * HttpPostException.
 */
package com.beltezo.android.beltezo_park_android.biz.impl;

import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.beltezo_park_android.R;
import com.beltezo.android.beltezo_park_android.base.Dictionarys;
import com.beltezo.android.beltezo_park_android.biz.MyMessageBiz;
import com.beltezo.android.beltezo_park_android.biz.OnPostListener;
import com.beltezo.android.beltezo_park_android.model.post.PostMyMessageModel;
import com.beltezo.android.beltezo_park_android.model.post.PostNewMessageModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonMessageCountModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonMessageModel;

public class MyMessageBizImpl extends BaseImpl implements MyMessageBiz {

    /**
     * Posts a PostMyMessageModel and delivers a JsonMessageModel; the parameters are final because
     * the anonymous Runnables below capture them.
     */
    @Override
    public void getMessage(final PostMyMessageModel model, final OnPostListener<JsonMessageModel> listener) {
        runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
                    // Parsing happens in the background block, and the finished jsonModel is
                    // captured by the runInUI block, so the listener only ever receives a fully
                    // parsed object.
                    final JsonMessageModel jsonModel = getHttpConnectRest().fromJson(result, JsonMessageModel.class);
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            if (jsonModel.success) {
                                listener.onSuccess(jsonModel);
                            } else {
                                // A reply with success false passes the server's msg to the
                                // listener instead of a local resource string.
                                listener.onFailue(jsonModel.msg);
                            }
                        }
                    });
                } catch (final HttpPostException e) {
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            // Only HttpPostException is caught; the listener then gets
                            // get_message_list_erro_tips rather than a server message.
                            listener.onFailue(getString(R.string.get_message_list_erro_tips));
                        }
                    });
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts a PostNewMessageModel and delivers a JsonMessageCountModel, by the same steps as
     * getMessage.
     */
    @Override
    public void getNewMessageCount(final PostNewMessageModel model, final OnPostListener<JsonMessageCountModel> listener) {
        runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
                    final JsonMessageCountModel jsonModel = getHttpConnectRest().fromJson(result, JsonMessageCountModel.class);
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            // As in getMessage, msgCode is not consulted: success true alone leads
                            // to onSuccess.
                            if (jsonModel.success) {
                                listener.onSuccess(jsonModel);
                            } else {
                                listener.onFailue(jsonModel.msg);
                            }
                        }
                    });
                } catch (final HttpPostException e) {
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            // The failure text here is get_new_message_erro_tips, so the two
                            // requests can be told apart in the UI when the network call fails.
                            listener.onFailue(getString(R.string.get_new_message_erro_tips));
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
