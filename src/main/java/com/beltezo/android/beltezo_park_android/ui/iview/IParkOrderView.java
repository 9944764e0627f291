/*
 * Callbacks for a first page, a further page (both a JsonParkOrderModel) or a failure message.
 */
package com.beltezo.android.beltezo_park_android.ui.iview;

import com.beltezo.android.beltezo_park_android.model.receive.JsonParkOrderModel;

public interface IParkOrderView {

    void onSuccess(JsonParkOrderModel model);

    void onMoreSuccess(JsonParkOrderModel model);

    void onFail(String msg);
}
