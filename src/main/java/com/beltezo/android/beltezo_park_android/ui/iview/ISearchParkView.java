/*
 * Callbacks for a search's first page, a further page (both a JsonSearchParkModel) or a failure
 * message.
 */
package com.beltezo.android.beltezo_park_android.ui.iview;

import com.beltezo.android.beltezo_park_android.model.receive.JsonSearchParkModel;

public interface ISearchParkView {

    void onSearchSuccess(JsonSearchParkModel model);

    void onSearchFail(String msg);

    void onSearchMore(JsonSearchParkModel model);
}
