/*
 * Contract for the onLeftRot request, which takes a PostLeftRodModel and reports a
 * JsonLeftRodModel or failure text to the listener.
 */
package com.beltezo.android.beltezo_park_android.biz;

import com.beltezo.android.beltezo_park_android.model.post.PostLeftRodModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonLeftRodModel;

public interface LeftRotBiz extends BaseBiz {
    void onLeftRot(PostLeftRodModel postLeftRodModel,OnPostListener<JsonLeftRodModel> listener);
}
