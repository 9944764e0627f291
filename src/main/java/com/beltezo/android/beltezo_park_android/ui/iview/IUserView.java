/*
 * Callbacks for a wallet load, an uploaded head image URL, a car number result and a failure
 * message.
 */
package com.beltezo.android.beltezo_park_android.ui.iview;

import com.beltezo.android.beltezo_park_android.model.receive.JsonBindCarModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonGainWalletModel;

public interface IUserView {

    void onWalletSuccess(JsonGainWalletModel model);

    void onFail(String msg);

    void onUpHeadSuccess(String imgUrl);

    void onCarNumSuccess(JsonBindCarModel model);
}
