/*
 * Fetches the user's wallet data for IGainWalletView. A signed request with no extra fields goes
 * to GainWalletBiz, and the reply or error message goes to onSuccess or onFail if a view is still
 * attached.
 */
package com.beltezo.android.beltezo_park_android.presenter;

import com.beltezo.android.beltezo_park_android.biz.GainWalletBiz;
import com.beltezo.android.beltezo_park_android.biz.OnPostListener;
import com.beltezo.android.beltezo_park_android.biz.impl.GainWalletBizImpl;
import com.beltezo.android.beltezo_park_android.model.post.PostGainWalletModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonGainWalletModel;
import com.beltezo.android.beltezo_park_android.ui.iview.IGainWalletView;

public class GainWalletPresenter extends BasePresenter<IGainWalletView> {


    private GainWalletBiz biz = new GainWalletBizImpl();

    public void getWallet() {
        PostGainWalletModel model = new PostGainWalletModel();
        // Nothing is set on datas; the request is only signed.
        model.sign();
        biz.onGainWallet(model, new OnPostListener<JsonGainWalletModel>() {
            @Override
            public void onSuccess(JsonGainWalletModel data) {
                if (mView != null) {
                    mView.onSuccess(data);
                }
            }

            @Override
            public void onFailue(String msg) {
                if (mView != null) {
                    mView.onFail(msg);
                }
            }
        });
    }


    /**
     * Requests are not cancelled; late replies are dropped by the mView checks.
     */
    @Override
    public void cancel() {
    }
}
