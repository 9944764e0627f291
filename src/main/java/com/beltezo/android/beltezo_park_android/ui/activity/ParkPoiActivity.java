/*
 * Inflates a layout that holds a pull-to-refresh list and runs without a presenter, since
 * initPresenter returns null.
 */
package com.beltezo.android.beltezo_park_android.ui.activity;

import android.os.Bundle;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.beltezo.android.beltezo_park_android.R;
import com.beltezo.android.beltezo_park_android.presenter.BasePresenter;
import com.beltezo.android.beltezo_park_android.ui.BaseActivity;

public class ParkPoiActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_park_poi);

        PullToRefreshListView list_view = (PullToRefreshListView) findViewById(R.id.list_view);

    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
