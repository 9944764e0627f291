/*
 * Shows the wallet screen by setting its layout and toolbar title; it has no presenter.
 */
package com.beltezo.android.beltezo_park_android.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.beltezo.android.beltezo_park_android.R;
import com.beltezo.android.beltezo_park_android.presenter.BasePresenter;
import com.beltezo.android.beltezo_park_android.ui.BaseActivity;

/**
 * 我的钱包
 */
public class MyWalletActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_wallet);
        initToolbar(getString(R.string.my_wallet), true);
    }

    @Override
    public BasePresenter initPresenter() {
        // Returning null means this screen makes no presenter calls.
        return null;
    }
}
