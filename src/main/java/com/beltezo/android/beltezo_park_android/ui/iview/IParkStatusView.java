/*
 * Callbacks for park status, a time result (both a JsonParkStatusModel), a surplus time, loading,
 * errors with or without a message, and two payment steps.
 */
package com.beltezo.android.beltezo_park_android.ui.iview;

import com.beltezo.android.beltezo_park_android.model.receive.JsonAlipayUnifiedOrderResult;
import com.beltezo.android.beltezo_park_android.model.receive.JsonParkStatusModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonPassengerMyWalletRechargeResult;
import com.beltezo.android.beltezo_park_android.model.receive.JsonSurplusTimeModel;

public interface IParkStatusView {

    void onSuccess(JsonParkStatusModel model);

    void onSuccessTime(JsonParkStatusModel model);

    void onError();

    void showLoading(String msg);

    void onFail(String msg);

    void onSurplusTimeSuccess(JsonSurplusTimeModel model);

    /**
     * Unlike IChargePayView, here onAliPayResult receives the wallet recharge result, while
     * onAliPayResultDiDIng receives the Alipay unified-order result.
     */
    void onAliPayResult(JsonPassengerMyWalletRechargeResult result);

    void onAliPayResultDiDIng(JsonAlipayUnifiedOrderResult result);
}
