/*
 * Declares two cancellable wallet recharge requests that share the reply type
 * JsonPassengerMyWalletRechargeModel but take different inputs: passengerMyWalletRecharge takes a
 * PostPassengerMyWalletRechargeModel, and passengerMyWalletRecharge2 takes a
 * ParkingLotUnifiedOrderModel, with both reporting through a listener.
 */
package com.beltezo.android.beltezo_park_android.biz;

import com.beltezo.android.beltezo_park_android.model.post.ParkingLotUnifiedOrderModel;
import com.beltezo.android.beltezo_park_android.model.post.PostPassengerMyWalletRechargeModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonPassengerMyWalletRechargeModel;

public interface MyWalletBiz extends BaseBiz {
    void passengerMyWalletRecharge(PostPassengerMyWalletRechargeModel passengerMyWalletRechargeModel, OnPostListener<JsonPassengerMyWalletRechargeModel> listener);
    void passengerMyWalletRecharge2(ParkingLotUnifiedOrderModel parkingLotUnifiedOrderModel, OnPostListener<JsonPassengerMyWalletRechargeModel> listener);
}
