package com.beltezo.android.beltezo_park_android.ui.view.indexablerv;

import com.beltezo.android.beltezo_park_android.model.db.SupportCityEntity;

import java.util.List;

/**
 * A section above the lettered cities: its title in the list, its label in the index bar and its
 * cities, shown with the adapter's rows.
 */
public class SimpleHeaderAdapter {

    final CityAdapter adapter;
    final String title;
    final String slideTitle;
    final List<SupportCityEntity> datas;

    public SimpleHeaderAdapter(CityAdapter adapter, String title, String slideTitle, List<SupportCityEntity> datas) {
        this.adapter = adapter;
        this.title = title;
        this.slideTitle = slideTitle;
        this.datas = datas;
    }
}
