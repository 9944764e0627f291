/*
 * Fetches parking lots: posts a PostGetParkintLotModel as JSON to Dictionarys.rootUrl() inside the
 * Runnable given to runInBackground, parses the reply into a JsonParkingLotModel, and calls the
 * OnPostListener from a Runnable given to runInUI. Success needs both the success flag and msgCode
 * 1000.
 */
package com.beltezo.android.beltezo_park_android.biz.impl;

import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.beltezo_park_android.base.Dictionarys;
import com.beltezo.android.beltezo_park_android.biz.OnPostListener;
import com.beltezo.android.beltezo_park_android.biz.ParkingLotBiz;
import com.beltezo.android.beltezo_park_android.model.post.PostGetParkintLotModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonParkingLotModel;

public class ParkingLotBizImpl extends BaseImpl implements ParkingLotBiz {

    @Override
    public void getParkLot(final PostGetParkintLotModel model, final OnPostListener<JsonParkingLotModel> listener) {
        runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
                    final JsonParkingLotModel parkingLotModel = getHttpConnectRest().fromJson(result, JsonParkingLotModel.class);
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            // For example, success true with msgCode 1000 goes to onSuccess, while
                            // success true with msgCode 1002 sends parkingLotModel.msg to
                            // onFailue.
                            if (parkingLotModel.success && 1000 == parkingLotModel.msgCode) {
                                listener.onSuccess(parkingLotModel);
                            } else {
                                listener.onFailue(parkingLotModel.msg);
                            }
                        }
                    });
                } catch (final HttpPostException e) {
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            // A fixed Chinese literal is used here instead of a string resource,
                            // so it is not picked up by resource-based localisation.
                            listener.onFailue("获取停车场失败，请重试");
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
