/*
 * Callbacks for a bind result (a JsonBindCarModel, or a message on failure) and for a
 * JsonBindCarHistoryModel load.
 */
package com.beltezo.android.beltezo_park_android.ui.iview;

import com.beltezo.android.beltezo_park_android.model.receive.JsonBindCarHistoryModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonBindCarModel;

public interface IBindCarView {

    void onBindSuccess(JsonBindCarModel model);

    void onBindFail(String msg);

    void onHistorySuccess(JsonBindCarHistoryModel model);
}
