/*
 * Callbacks for a first page, a further page (both a JsonParkRecordModel) or a failure message.
 */
package com.beltezo.android.beltezo_park_android.ui.iview;

import com.beltezo.android.beltezo_park_android.model.receive.JsonParkRecordModel;

public interface IParkRecordView {

    void onSuccess(JsonParkRecordModel model);

    void onMoreSuccess(JsonParkRecordModel model);

    void onFail(String msg);
}
