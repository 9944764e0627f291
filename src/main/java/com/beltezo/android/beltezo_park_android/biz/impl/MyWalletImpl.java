/*
 * Sends wallet recharge requests: each method posts its request model as JSON to
 * Dictionarys.rootUrl() inside the Runnable given to runInBackground, parses the reply into a
 * JsonPassengerMyWalletRechargeModel, and calls the OnPostListener from a Runnable given to
 * runInUI. The two methods differ only in the request type they accept; both read the same reply
 * type, judge success by the success flag alone, and use get_data_erro when HttpPostException is
 * thrown.
 */
package com.beltezo.android.beltezo_park_android.biz.impl;

import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.beltezo_park_android.R;
import com.beltezo.android.beltezo_park_android.base.Dictionarys;
import com.beltezo.android.beltezo_park_android.biz.MyWalletBiz;
import com.beltezo.android.beltezo_park_android.biz.OnPostListener;
import com.beltezo.android.beltezo_park_android.model.post.ParkingLotUnifiedOrderModel;
import com.beltezo.android.beltezo_park_android.model.post.PostPassengerMyWalletRechargeModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonPassengerMyWalletRechargeModel;

public class MyWalletImpl extends BaseImpl implements MyWalletBiz {

    /**
     * Takes a PostPassengerMyWalletRechargeModel; the final parameters let the anonymous Runnables
     * capture them.
     */
    @Override
    public void passengerMyWalletRecharge(final PostPassengerMyWalletRechargeModel model, final OnPostListener<JsonPassengerMyWalletRechargeModel> listener) {
        runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
                    // The reply is bound to JsonPassengerMyWalletRechargeModel, the same class
                    // that passengerMyWalletRecharge2 uses.
                    final JsonPassengerMyWalletRechargeModel jsonModel = getHttpConnectRest().fromJson(result, JsonPassengerMyWalletRechargeModel.class);
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            if(jsonModel.success){
                                listener.onSuccess(jsonModel);
                            }else{
                                // With success false, the listener receives the server's msg text
                                // unchanged.
                                listener.onFailue(jsonModel.msg);
                            }
                        }
                    });
                } catch (final HttpPostException e) {
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            // Reached only on HttpPostException, before any reply is parsed, so
                            // there is no server message to pass on.
                            listener.onFailue(getString(R.string.get_data_erro));
                        }
                    });
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Takes a ParkingLotUnifiedOrderModel instead, posts it to the same rootUrl, and parses the
     * reply into the same recharge reply class.
     */
    @Override
    public void passengerMyWalletRecharge2(final ParkingLotUnifiedOrderModel model, final OnPostListener<JsonPassengerMyWalletRechargeModel> listener) {
        runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
                    final JsonPassengerMyWalletRechargeModel jsonModel = getHttpConnectRest().fromJson(result, JsonPassengerMyWalletRechargeModel.class);
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            // Only the success flag is checked, exactly as in the first method, so
                            // a reply with success true reaches onSuccess whatever its msgCode.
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
