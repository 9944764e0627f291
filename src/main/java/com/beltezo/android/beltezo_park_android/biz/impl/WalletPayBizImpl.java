/*
 * Submits a wallet payment by posting a PostWalletPayModel to Dictionarys.rootUrl() inside a
 * runInBackground task. The reply is parsed as JsonWalletPayModel, and the outcome is reported to
 * the OnPostListener from a runInUI task.
 */
package com.beltezo.android.beltezo_park_android.biz.impl;

import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.beltezo_park_android.base.Dictionarys;
import com.beltezo.android.beltezo_park_android.biz.OnPostListener;
import com.beltezo.android.beltezo_park_android.biz.WalletPayBiz;
import com.beltezo.android.beltezo_park_android.model.post.PostWalletPayModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonWalletPayModel;

public class WalletPayBizImpl extends BaseImpl implements WalletPayBiz {
    @Override
    public void onWalletPay(final PostWalletPayModel model,
                            final OnPostListener<JsonWalletPayModel> listener) {
        runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    final String result = getHttpConnectRest()
                            .httpPostWithJSON(Dictionarys.rootUrl(), model);
                    final JsonWalletPayModel walletPayModel = getHttpConnectRest()
                            .fromJson(result, JsonWalletPayModel.class);
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            // Payment counts as done only when success is true and msgCode equals
                            // 1000. A reply with success true and any other msgCode, or with
                            // success false, sends the server's msg to onFailue.
                            if (walletPayModel.success && walletPayModel.msgCode == 1000) {
                                listener.onSuccess(walletPayModel);
                            } else {
                                listener.onFailue(walletPayModel.msg);
                            }
                        }
                    });
                } catch (HttpPostException e) {
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            // Shown when the post throws HttpPostException. This text is a literal
                            // in code rather than a string resource, so Android resource
                            // localization does not apply to it.
                            listener.onFailue("钱包支付失败，请重试");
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
