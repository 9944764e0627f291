/*
 * Callbacks carrying either a JsonGainWalletModel or a failure message.
 */
package com.beltezo.android.beltezo_park_android.ui.iview;

import com.beltezo.android.beltezo_park_android.model.receive.JsonGainWalletModel;

public interface IGainWalletView {

    void onSuccess(JsonGainWalletModel model);

    void onFail(String msg);
}
