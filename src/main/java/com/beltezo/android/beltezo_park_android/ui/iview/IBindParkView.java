/*
 * Callbacks for a bind result (a JsonBindParkModel, or a message on failure) and for a
 * JsonSearchParkModel search.
 */
package com.beltezo.android.beltezo_park_android.ui.iview;

import com.beltezo.android.beltezo_park_android.model.receive.JsonBindParkModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonSearchParkModel;

public interface IBindParkView {

    void onBindSuccess(JsonBindParkModel model);

    void onBindFail(String msg);

    void onSearchSuccess(JsonSearchParkModel model);
}
