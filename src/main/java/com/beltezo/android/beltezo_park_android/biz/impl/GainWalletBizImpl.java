/*
 * Fetches wallet data and, in a separate request, a car number. Each method posts its model as
 * JSON to Dictionarys.rootUrl() on the shared executor and parses the reply into its own model
 * type. It then posts a success or failure callback to the session handler. The two methods share
 * no state, so they may be called in any order or at the same time.
 */
package com.beltezo.android.beltezo_park_android.biz.impl;

import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.beltezo_park_android.base.Dictionarys;
import com.beltezo.android.beltezo_park_android.biz.GainWalletBiz;
import com.beltezo.android.beltezo_park_android.biz.OnPostListener;
import com.beltezo.android.beltezo_park_android.model.post.CarNumModel;
import com.beltezo.android.beltezo_park_android.model.post.PostGainWalletModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonBindCarModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonGainWalletModel;

public class GainWalletBizImpl extends BaseImpl implements GainWalletBiz {


    /**
     * Wallet lookup; the outcome is decided by the reply's success flag alone.
     */
    @Override
    public void onGainWallet(final PostGainWalletModel model, final OnPostListener<JsonGainWalletModel> listener) {
        runInBackground(new Runnable() {
            @Override
            public void run() {
                try{
                    // Blocking call, kept on the worker thread.
                    String s  = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(),model);
                    final JsonGainWalletModel jsonModel = getHttpConnectRest().fromJson(s,JsonGainWalletModel.class);
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            if(jsonModel.success){
                                listener.onSuccess(jsonModel);
                            }else{
                                listener.onFailue(jsonModel.msg);
                            }
                        }
                    });
                }catch (HttpPostException e){
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            // Fixed literal for transport failures; the server msg is used only
                            // when a reply was parsed.
                            listener.onFailue("获取钱包余额失败");
                        }
                    });
                    e.printStackTrace();

                }
            }
        });
    }
    /**
     * Car-number lookup; the reply is parsed as JsonBindCarModel, the same type the bind-car
     * request parses into.
     */
    @Override
    public void onGetNum(final CarNumModel model, final OnPostListener<JsonBindCarModel> listener) {
        runInBackground(new Runnable() {
            @Override
            public void run() {
                try{
                    String s  = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(),model);
                    final JsonBindCarModel jsonModel = getHttpConnectRest().fromJson(s,JsonBindCarModel.class);
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            // Unlike BindCarBizImpl, msgCode is not checked: success true with
                            // msgCode 1001 still calls onSuccess.
                            if(jsonModel.success){
                                listener.onSuccess(jsonModel);
                            }else{
                                listener.onFailue(jsonModel.msg);
                            }
                        }
                    });
                }catch (HttpPostException e){
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            // A separate fixed literal lets a failed number lookup be told apart
                            // from a failed wallet lookup.
                            listener.onFailue("获取车牌失败");
                        }
                    });
                    // Logged only; not rethrown.
                    e.printStackTrace();

                }
            }
        });
    }

    @Override
    public void cancel() {

    }
}
