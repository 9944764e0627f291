/*
 * Contract for the parking-lot request; it does not extend BaseBiz, so it declares no cancel
 * method.
 */
package com.beltezo.android.beltezo_park_android.biz;

import com.beltezo.android.beltezo_park_android.model.post.PostGetParkintLotModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonParkingLotModel;

public interface ParkingLotBiz {
    void getParkLot(PostGetParkintLotModel postGetParkintLotModel,OnPostListener<JsonParkingLotModel> onPostListener);
}
