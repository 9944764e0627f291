/*
 * Requests parking prices: posts a PostParkPriceModel as JSON to Dictionarys.rootUrl() inside the
 * Runnable given to runInBackground, parses the reply into a JsonParkingPriceModel, and calls the
 * OnPostListener from a Runnable given to runInUI. Success needs both the success flag and msgCode
 * 1000.
 */
package com.beltezo.android.beltezo_park_android.biz.impl;

import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.beltezo_park_android.base.Dictionarys;
import com.beltezo.android.beltezo_park_android.biz.OnPostListener;
import com.beltezo.android.beltezo_park_android.biz.ParkPriceBiz;
import com.beltezo.android.beltezo_park_android.model.post.PostParkPriceModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonParkingPriceModel;

public class ParkPriceBizImpl extends BaseImpl implements ParkPriceBiz {

    @Override
    public void onParkPrice(final PostParkPriceModel model, final OnPostListener<JsonParkingPriceModel> listener) {
        runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
                    final JsonParkingPriceModel parkPriceModel = getHttpConnectRest().fromJson(result, JsonParkingPriceModel.class);
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            // A reply with success true but msgCode 2000 is a failure here, and
                            // the listener then gets the server's msg.
                            if (parkPriceModel.success &&  1000 == parkPriceModel.msgCode) {
                                listener.onSuccess(parkPriceModel);
                            } else {
                                listener.onFailue(parkPriceModel.msg);
                            }
                        }
                    });
                } catch (final HttpPostException e) {
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            // The HttpPostException message is a fixed Chinese literal, not a
                            // string resource, so changing it means editing this line.
                            listener.onFailue("获取停车场价格失败");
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
