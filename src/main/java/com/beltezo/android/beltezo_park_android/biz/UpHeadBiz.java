/*
 * Contract for the onUpHead request, passing a JsonUpHeadModel or failure text to the listener.
 */
package com.beltezo.android.beltezo_park_android.biz;

import com.beltezo.android.beltezo_park_android.model.post.PostUpHeadModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonUpHeadModel;

public interface UpHeadBiz extends BaseBiz {
    void onUpHead(PostUpHeadModel postUpHeadModel,OnPostListener<JsonUpHeadModel> listener);
}
