/*
 * Runs three independent requests: getSmsCode, userLogin and getEffective. Each follows the same
 * path: inside a runInBackground task it posts its request model as JSON to Dictionarys.rootUrl(),
 * parses the reply into its response type, then hands the result to the listener from a runInUI
 * task. The methods share no state and can be called in any order. They differ only in their model
 * types, in which replies count as success, and in the string resource shown when
 * HttpPostException is thrown.
 */
package com.beltezo.android.beltezo_park_android.biz.impl;

import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.beltezo_park_android.R;
import com.beltezo.android.beltezo_park_android.app.Session;
import com.beltezo.android.beltezo_park_android.base.Dictionarys;
import com.beltezo.android.beltezo_park_android.biz.OnPostListener;
import com.beltezo.android.beltezo_park_android.biz.UserLoginBiz;
import com.beltezo.android.beltezo_park_android.model.post.PostEffective;
import com.beltezo.android.beltezo_park_android.model.post.PostSmsCodeModel;
import com.beltezo.android.beltezo_park_android.model.post.PostUserLoginModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonEffectiveModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonSmsCodeMode;
import com.beltezo.android.beltezo_park_android.model.receive.JsonUserLoginModel;

public class UserLoginBizImpl extends BaseImpl implements UserLoginBiz {
    @Override
    public void getSmsCode(final PostSmsCodeModel model,
                           final OnPostListener<JsonSmsCodeMode> listener) {
        // The model is captured by the background task, so it is serialized when the task runs,
        // not when getSmsCode returns.
        runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    final String result = getHttpConnectRest()
                            .httpPostWithJSON(Dictionarys.rootUrl(), model);
                    final JsonSmsCodeMode jsonSmsCodeMode = getHttpConnectRest()
                            .fromJson(result, JsonSmsCodeMode.class);
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            // A reply is accepted only when success is true and msgCode equals
                            // 1000. Otherwise the server's msg goes to onFailue.
                            if (jsonSmsCodeMode.success && jsonSmsCodeMode.msgCode == 1000) {
                                listener.onSuccess(jsonSmsCodeMode);
                            } else {
                                listener.onFailue(jsonSmsCodeMode.msg);
                            }
                        }
                    });
                } catch (HttpPostException e) {
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            // The failure text is a string resource looked up through
                            // Session.mContext, so that context must be set before this callback
                            // runs.
                            listener.onFailue(Session.mContext.getString(R.string.sms_code_error));
                        }
                    });
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void userLogin(final PostUserLoginModel model,
                          final OnPostListener<JsonUserLoginModel> listener) {
        runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    final String result = getHttpConnectRest()
                            .httpPostWithJSON(Dictionarys.rootUrl(), model);
                    final JsonUserLoginModel loginModel = getHttpConnectRest()
                            .fromJson(result, JsonUserLoginModel.class);
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            if (loginModel.success && loginModel.msgCode == 1000) {
                                listener.onSuccess(loginModel);
                            }else if (loginModel.msgCode == 21021){
                                listener.onSuccess(loginModel);
                            } else {
                                listener.onFailue(loginModel.msg);
                            }
                        }
                    });
                } catch (HttpPostException e) {
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailue(Session.mContext.getString(R.string.login_error));
                        }
                    });
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getEffective(final PostEffective effective,
                             final OnPostListener<JsonEffectiveModel> listener) {
        runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    final String result = getHttpConnectRest()
                            .httpPostWithJSON(Dictionarys.rootUrl(), effective);
                    final JsonEffectiveModel effectiveModel = getHttpConnectRest()
                            .fromJson(result, JsonEffectiveModel.class);
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            // There is no success or msgCode check here. Any reply that parses is
                            // passed to onSuccess, so the listener has to inspect the model itself
                            // for server-side errors.
                            listener.onSuccess(effectiveModel);
                        }
                    });
                } catch (HttpPostException e) {
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            // Uses the get_data_erro resource, unlike the SMS and login paths,
                            // which each use their own message.
                            listener.onFailue(Session.mContext.getString(R.string.get_data_erro));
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
