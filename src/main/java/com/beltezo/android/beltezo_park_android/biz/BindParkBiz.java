/*
 * Contract for a bind-park request whose JsonBindParkModel reply or failure message is delivered
 * to the listener; cancel is inherited from BaseBiz.
 */
package com.beltezo.android.beltezo_park_android.biz;

import com.beltezo.android.beltezo_park_android.model.post.PostBindParkModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonBindParkModel;

public interface BindParkBiz extends BaseBiz {
    void onBindPark(PostBindParkModel postBindParkModel, OnPostListener<JsonBindParkModel> listener);
}
