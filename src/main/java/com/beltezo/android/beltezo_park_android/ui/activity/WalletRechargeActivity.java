/*
 * Lets the user pick a recharge amount and pay it through Alipay, as a chain of presenter calls
 * and view callbacks. The recharge button reads the checked radio button's tag as the amount and
 * asks the presenter for a wallet recharge. onSuccess sends the returned order number back to the
 * presenter to get an Alipay order. onAliPayResult runs the payment off the main thread, and
 * afterPay reports the outcome. The loading indicator is hidden only in afterPay and onError.
 */
package com.beltezo.android.beltezo_park_android.ui.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.beltezo.android.beltezo_park_android.R;
import com.beltezo.android.beltezo_park_android.model.receive.JsonAlipayUnifiedOrderResult;
import com.beltezo.android.beltezo_park_android.model.receive.JsonPassengerMyWalletRechargeResult;
import com.beltezo.android.beltezo_park_android.model.receive.JsonSurplusTimeModel;
import com.beltezo.android.beltezo_park_android.presenter.ChargePayPresenter;
import com.beltezo.android.beltezo_park_android.ui.BaseActivity;
import com.beltezo.android.beltezo_park_android.ui.iview.IChargePayView;
import com.pridatra.android.pay.ali.AlipayUtil;

import java.util.Map;

/**
 * 钱包充值: choose an amount, order it (PassengerOrderGenerate) and pay it through Alipay.
 */
public class WalletRechargeActivity extends BaseActivity<ChargePayPresenter> implements IChargePayView {

    private RadioGroup recharge_amounts;

    @Override
    public ChargePayPresenter initPresenter() {
        return new ChargePayPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_recharge);
        initToolbar(getString(R.string.wallet_recharge), true);
        recharge_amounts = (RadioGroup) findViewById(R.id.recharge_amounts);
        findViewById(R.id.recharge_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A button must be checked, and its tag must be a numeric string; for example, tag
                // "50" is sent as 50.0.
                View amount = findViewById(recharge_amounts.getCheckedRadioButtonId());
                presenter.myWalletRecharge(Double.parseDouble((String) amount.getTag()));
            }
        });
    }

    @Override
    public void showLoading(String msg) {
        showLoading(msg, false);
    }

    @Override
    public void onSuccess(JsonPassengerMyWalletRechargeResult result) {
        // This is the second step: the recharge order's number goes back to the presenter, which
        // answers through onAliPayResult.
        presenter.aliPay(result.orderNumber);
    }

    @Override
    public void onAliPayResult(JsonAlipayUnifiedOrderResult result) {
        // payOrder runs in doInBackground, on a worker thread, and gets the unified-order response
        // data as params[0]; onPostExecute runs back on the main thread, where afterPay can touch
        // views.
        new AsyncTask<String, Integer, Map<String, String>>() {
            @Override
            protected Map<String, String> doInBackground(String... params) {
                try {
                    return AlipayUtil.payOrder(WalletRechargeActivity.this, params[0]);
                } catch (Exception e) {
                    // On any exception the task yields a null map, and that null still reaches
                    // payResult in onPostExecute.
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Map<String, String> map) {
                // payResult(1, map) turns the raw result map into the status string that afterPay
                // compares.
                afterPay(AlipayUtil.payResult(1, map));
            }
        }.execute(result.alipayUnifiedorderResponseData);
    }

    /**
     * Maps the Alipay status to a toast. "9000" means success and closes the screen; "6001"
     * (cancelled) and "8000" (waiting) keep it open. Any other value, including null, shows the
     * generic failure tip.
     */
    void afterPay(String status) {
        hideLoading();
        if ("9000".equals(status)) {
            showToast(getString(R.string.wallet_recharge_success));
            finish();
        } else if ("6001".equals(status)) {
            showToast(getString(R.string.wallet_recharge_cancel));
        } else if ("8000".equals(status)) {
            showToast(getString(R.string.wallet_recharge_waiting));
        } else {
            showToast(getString(R.string.pay_failed_tips));
        }
    }

    @Override
    public void onError(String msg) {
        // Any step of the chain can fail here, so the loading indicator started for it is hidden
        // before the message shows.
        hideLoading();
        showToast(msg);
    }

    @Override
    public void onSurplusSuccess(JsonSurplusTimeModel model) {
    }
}
