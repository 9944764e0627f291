/*
 * Contract for a bind-car request that reports a JsonBindCarModel or an error message to its
 * listener and can be cancelled.
 */
package com.beltezo.android.beltezo_park_android.biz;

import com.beltezo.android.beltezo_park_android.model.post.PostBindCarModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonBindCarModel;

public interface BindCarBiz extends BaseBiz {
    void bindCar(PostBindCarModel postBindCarModel, OnPostListener<JsonBindCarModel> listener);
}
