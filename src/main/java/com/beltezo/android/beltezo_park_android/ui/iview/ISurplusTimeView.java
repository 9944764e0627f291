/*
 * Callbacks carrying either a JsonSurplusTimeModel or a failure message.
 */
package com.beltezo.android.beltezo_park_android.ui.iview;

import com.beltezo.android.beltezo_park_android.model.receive.JsonSurplusTimeModel;

public interface ISurplusTimeView {

    void onSuccess(JsonSurplusTimeModel model);

    void onFail(String msg);
}
