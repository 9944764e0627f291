/*
 * Contract for the park-price request; the reply arrives through the listener as a
 * JsonParkingPriceModel or as failure text.
 */
package com.beltezo.android.beltezo_park_android.biz;

import com.beltezo.android.beltezo_park_android.model.post.PostParkPriceModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonParkingPriceModel;

public interface ParkPriceBiz extends BaseBiz {
    void onParkPrice(PostParkPriceModel postParkPriceModel,OnPostListener<JsonParkingPriceModel> listener);
}
