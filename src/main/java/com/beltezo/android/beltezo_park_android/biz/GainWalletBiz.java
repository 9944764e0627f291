/*
 * Declares two cancellable requests: onGainWallet reports a JsonGainWalletModel, while onGetNum
 * takes a CarNumModel and reports a JsonBindCarModel, the same reply type BindCarBiz uses.
 */
package com.beltezo.android.beltezo_park_android.biz;

import com.beltezo.android.beltezo_park_android.model.post.CarNumModel;
import com.beltezo.android.beltezo_park_android.model.post.PostGainWalletModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonBindCarModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonGainWalletModel;

public interface GainWalletBiz extends BaseBiz {
    void onGainWallet(PostGainWalletModel postGainWalletModel, OnPostListener<JsonGainWalletModel> listener);

    void onGetNum(CarNumModel carNumModel, OnPostListener<JsonBindCarModel> listener);
}
