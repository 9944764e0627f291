/*
 * Callbacks carrying either a JsonRecordsModel or a failure message.
 */
package com.beltezo.android.beltezo_park_android.ui.iview;

import com.beltezo.android.beltezo_park_android.model.receive.JsonRecordsModel;

public interface IRecordsInfoView {

    void onSuccess(JsonRecordsModel model);

    void onFail(String msg);
}
