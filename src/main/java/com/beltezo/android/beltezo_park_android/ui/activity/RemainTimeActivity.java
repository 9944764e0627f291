/*
 * Shows the user's wallet balance and links to recharge and to customer service. The balance is
 * requested from the presenter in onResume, so it is fetched again each time the screen returns to
 * the front, such as after recharging in WalletRechargeActivity. The presenter answers through
 * onSuccess or onFail.
 */
package com.beltezo.android.beltezo_park_android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.beltezo.android.beltezo_park_android.R;
import com.beltezo.android.beltezo_park_android.model.receive.JsonGainWalletModel;
import com.beltezo.android.beltezo_park_android.presenter.GainWalletPresenter;
import com.beltezo.android.beltezo_park_android.ui.BaseActivity;
import com.beltezo.android.beltezo_park_android.ui.iview.IGainWalletView;
import com.beltezo.android.beltezo_park_android.util.CommonUtils;

/**
 * 剩余钱包额度
 */

public class RemainTimeActivity extends BaseActivity<GainWalletPresenter>
        implements View.OnClickListener,IGainWalletView{

    public static final String PARK_LOT_ID = "PARK_LOT_ID";
    public static final String SURPLUS_TIME = "SURPLUS_TIME";

    private TextView user_wallet_number;

    @Override
    public GainWalletPresenter initPresenter() {
        return new GainWalletPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remain_time);
        initToolbar(getString(R.string.wallet_balance), true);

        TextView call_service = (TextView) findViewById(R.id.call_service);
        TextView user_wallet_btn = (TextView) findViewById(R.id.user_wallet_btn);

        user_wallet_number = (TextView) findViewById(R.id.user_wallet_number);

        call_service.setOnClickListener(this);
        user_wallet_btn.setOnClickListener(this);

        // The loading dialog is opened only here, so the first fetch shows it and later refreshes
        // from onResume run without it.
        showLoading("加载中",true);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This runs after onCreate on first start, so the loading dialog opened there is already
        // showing when this first request goes out.
        presenter.getWallet();

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.call_service:
                callService();
                break;
            case R.id.user_wallet_btn:
                Intent intent = new Intent();
                intent.setClass(this,WalletRechargeActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onSuccess(JsonGainWalletModel model) {
        hideLoading();
        // A reply that arrives but is marked unsuccessful shows the server's message instead of a
        // balance, and the balance text is left unchanged.
        if (model.success){
            String moneyFormat = CommonUtils.moneyFormat(model.results.wallet);
            user_wallet_number.setText("" + moneyFormat + "元");
        }else {
            showToast(model.msg);
        }
    }

    @Override
    public void onFail(String msg) {
        // Only closes the loading dialog. No message is shown, and the balance text stays as it
        // was.
        hideLoading();
    }
}
