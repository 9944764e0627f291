package com.beltezo.android.beltezo_park_android.ui.activity;

import android.os.Bundle;
import android.widget.RadioGroup;

import com.beltezo.android.beltezo_park_android.R;
import com.beltezo.android.beltezo_park_android.presenter.BasePresenter;
import com.beltezo.android.beltezo_park_android.ui.BaseActivity;
import com.beltezo.android.beltezo_park_android.util.BusSharePre;

/**
 * Search preference of the lot list: 3 also lists the parking places of the map around the point.
 * The choice is stored with BusSharePre.setNaviSetingModel and the screen returns RESULT_OK.
 */
public class SearchTypeActivity extends BaseActivity {

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_type);
        initToolbar(getString(R.string.search_type_title), true);

        RadioGroup group = (RadioGroup) findViewById(R.id.search_type_group);
        group.check(getIntent().getIntExtra("typeModel", 1) == 3 ? R.id.search_type_all : R.id.search_type_lots);
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                BusSharePre.setNaviSetingModel(checkedId == R.id.search_type_all ? 3 : 1);
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
