/*
 * Declares two cancellable requests: onParkStatus reports a JsonParkStatusModel, and onSurplusTime
 * has the same signature as SurplusTimeBiz.onSurplusTime, so one class can implement both
 * interfaces with a single method.
 */
package com.beltezo.android.beltezo_park_android.biz;

import com.beltezo.android.beltezo_park_android.model.post.PostParkStatusModel;
import com.beltezo.android.beltezo_park_android.model.post.PostSurplusTimeModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonParkStatusModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonSurplusTimeModel;

public interface ParkStatusBiz extends BaseBiz {
    void onParkStatus(PostParkStatusModel postParkStatusModel, OnPostListener<JsonParkStatusModel> listener);

    void onSurplusTime(PostSurplusTimeModel postSurplusTimeModel, OnPostListener<JsonSurplusTimeModel> listener);
}
