/*
 * Declares two cancellable message requests: getMessage reports message data as a
 * JsonMessageModel, and getNewMessageCount reports a JsonMessageCountModel; both deliver their
 * result or failure text through their own listener.
 */
package com.beltezo.android.beltezo_park_android.biz;

import com.beltezo.android.beltezo_park_android.model.post.PostMyMessageModel;
import com.beltezo.android.beltezo_park_android.model.post.PostNewMessageModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonMessageCountModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonMessageModel;

public interface MyMessageBiz extends BaseBiz {
    void getMessage(PostMyMessageModel postMyMessageModel, OnPostListener<JsonMessageModel> listener);
    void getNewMessageCount(PostNewMessageModel postNewMessageModel,OnPostListener<JsonMessageCountModel> listener);
}
