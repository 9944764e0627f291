/*
 * Callbacks carrying either a JsonMessageResult list or an error message.
 */
package com.beltezo.android.beltezo_park_android.ui.iview;

import com.beltezo.android.beltezo_park_android.model.receive.JsonMessageResult;

public interface IMyMessageView {

    void onGetMessageList(JsonMessageResult result);

    void onGetMessageError(String msg);
}
