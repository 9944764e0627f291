/*
 * Contract for the CheckParkNo request, with the JsonCheckParkNoModel result or failure text
 * passed to the listener, and cancel inherited from BaseBiz.
 */
package com.beltezo.android.beltezo_park_android.biz;

import com.beltezo.android.beltezo_park_android.model.post.PostCheckParkNoModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonCheckParkNoModel;

public interface CheckParkNoBiz extends BaseBiz {

    void onCheck(PostCheckParkNoModel postCheckParkNoModel, OnPostListener<JsonCheckParkNoModel> listener);
}
