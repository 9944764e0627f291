/*
 * Contract for the park-order request, reporting a JsonParkOrderModel or failure message through
 * the listener; BaseBiz adds cancel.
 */
package com.beltezo.android.beltezo_park_android.biz;

import com.beltezo.android.beltezo_park_android.model.post.PostParkOrderModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonParkOrderModel;

public interface ParkOrderBiz extends BaseBiz {
    void onParkOrder(PostParkOrderModel postParkOrderModel,OnPostListener<JsonParkOrderModel> listener);
}
