/*
 * Shows two record tabs in a RadioGroup and swaps a transaction-records or parking-records
 * fragment into records_fragment as the checked button changes, starting with transactions. Only
 * the transaction button's background is switched between pressed and normal, so that one drawable
 * marks which tab is active. The fragment field remembers what is shown so that choosing the
 * current tab again does nothing.
 */
package com.beltezo.android.beltezo_park_android.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.beltezo.android.beltezo_park_android.R;
import com.beltezo.android.beltezo_park_android.presenter.BasePresenter;
import com.beltezo.android.beltezo_park_android.ui.BaseActivity;
import com.beltezo.android.beltezo_park_android.ui.fragment.ParkRecordFragment;
import com.beltezo.android.beltezo_park_android.ui.fragment.TransactionRecordsFragment;

public class RecordActivity extends BaseActivity implements View.OnClickListener {

    private ImageView back_image;
    private RadioGroup radio_group;
    /**
     * Null until the first show call; its runtime type decides whether a tab switch needs a new
     * fragment.
     */
    private Fragment fragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_records);
        back_image = (ImageView) findViewById(R.id.back_image);
        back_image.setOnClickListener(this);
        radio_group = (RadioGroup) findViewById(R.id.radio_group);
        // Starts pressed to match the transaction fragment that showTransaction puts up at the end
        // of onCreate.
        findViewById(R.id.transacton_radio).setBackground(getResources().getDrawable(R.drawable.records_title_pressed_bg));
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.transacton_radio:
                        showTransaction();
                        findViewById(R.id.transacton_radio).setBackground(getResources().getDrawable(R.drawable.records_title_pressed_bg));
                        break;
                    case R.id.park_car_radio:
                        showPark();
                        findViewById(R.id.transacton_radio).setBackground(getResources().getDrawable(R.drawable.records_title_normal_bg));
                        break;
                }
            }
        });
        // On this first call fragment is null, so the instanceof check fails and the transaction
        // fragment is always added.
        showTransaction();
    }

    void showPark() {
        // Returns early when the park fragment is already showing, so a repeated selection does
        // not rebuild it.
        if (fragment instanceof ParkRecordFragment)
            return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        fragment = ParkRecordFragment.newInstance();
        transaction.replace(R.id.records_fragment, fragment);
        // commitAllowingStateLoss lets the swap run even after state was saved, though such a
        // change may not survive a restore.
        transaction.commitAllowingStateLoss();
    }

    void showTransaction() {
        if (fragment instanceof TransactionRecordsFragment)
            return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        fragment = TransactionRecordsFragment.newInstance();
        transaction.replace(R.id.records_fragment, fragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                finish();
                break;
        }
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
