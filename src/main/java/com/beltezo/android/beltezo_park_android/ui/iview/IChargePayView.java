package com.beltezo.android.beltezo_park_android.ui.iview;

import com.beltezo.android.beltezo_park_android.model.receive.JsonAlipayUnifiedOrderResult;
import com.beltezo.android.beltezo_park_android.model.receive.JsonPassengerMyWalletRechargeResult;
import com.beltezo.android.beltezo_park_android.model.receive.JsonSurplusTimeModel;

/**
 * Callbacks that WalletRechargeActivity implements: loading, the recharge order, the Alipay
 * unified order, error messages and a JsonSurplusTimeModel. Its onSuccess calls back into the
 * presenter.
 */
public interface IChargePayView {

    void showLoading(String msg);

    void onSuccess(JsonPassengerMyWalletRechargeResult result);

    void onError(String msg);

    void onSurplusSuccess(JsonSurplusTimeModel model);

    void onAliPayResult(JsonAlipayUnifiedOrderResult result);
}
