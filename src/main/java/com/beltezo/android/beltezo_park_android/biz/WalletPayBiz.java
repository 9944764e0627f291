/*
 * Contract for the wallet-pay request; it does not extend BaseBiz, so it declares no cancel
 * method.
 */
package com.beltezo.android.beltezo_park_android.biz;

import com.beltezo.android.beltezo_park_android.model.post.PostWalletPayModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonWalletPayModel;

public interface WalletPayBiz {
    void onWalletPay(PostWalletPayModel postWalletPayModel,OnPostListener<JsonWalletPayModel> listener);
}
