/*
 * Contract for the surplus-time request on its own; ParkStatusBiz declares an identical
 * onSurplusTime method.
 */
package com.beltezo.android.beltezo_park_android.biz;

import com.beltezo.android.beltezo_park_android.model.post.PostSurplusTimeModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonSurplusTimeModel;

public interface SurplusTimeBiz extends BaseBiz {
    void onSurplusTime(PostSurplusTimeModel postSurplusTimeModel, OnPostListener<JsonSurplusTimeModel> listener);
}
