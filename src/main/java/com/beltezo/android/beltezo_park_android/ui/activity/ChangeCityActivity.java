/*
 * Lets the user pick a city from an alphabetical, indexed list and records the choice. On creation
 * the city table is seeded from a bundled JSON resource if it is empty. All rows are then loaded,
 * sorted by English name, and handed both to a CityAdapter inside an IndexableLayout and to a
 * SearchFragmente. Two header sections are added above the list, and typing in the search bar
 * shows or hides the search fragment. Picking a list item writes the city's data into BusSharePre
 * and Session and ends with RESULT_OK, unless it is the located city.
 */
package com.beltezo.android.beltezo_park_android.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.base.app.model.json.SupportCity;
import com.beltezo.android.beltezo_park_android.R;
import com.beltezo.android.beltezo_park_android.app.Session;
import com.beltezo.android.beltezo_park_android.model.db.SupportCityEntity;
import com.beltezo.android.beltezo_park_android.presenter.BasePresenter;
import com.beltezo.android.beltezo_park_android.ui.BaseActivity;
import com.beltezo.android.beltezo_park_android.ui.fragment.SearchFragmente;
import com.beltezo.android.beltezo_park_android.ui.view.indexablerv.CityAdapter;
import com.beltezo.android.beltezo_park_android.ui.view.indexablerv.IndexableLayout;
import com.beltezo.android.beltezo_park_android.ui.view.indexablerv.SimpleHeaderAdapter;
import com.beltezo.android.beltezo_park_android.util.BusSharePre;
import com.beltezo.android.widgets.PBSearchBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Scanner;

import org.litepal.crud.DataSupport;

public class ChangeCityActivity extends BaseActivity {
    /**
     * Every city row, sorted by enCityName; handed to both the main adapter and the search
     * fragment, so it must be filled before either is bound.
     */
    private List<SupportCityEntity> cityList = new ArrayList<>();
    /**
     * Copy of cityList that getSpecialCity scans to build the hot-city header.
     */
    private List<SupportCityEntity> filterCityList = new ArrayList<>();

    IndexableLayout indexableLayout;
    private PBSearchBar searchBar;
    SearchFragmente mSearchFragment;

    private String chooseStation;

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_change_city);
        // Runs first so cityList is already filled when setDatas and bindDatas receive it below.
        loadAllCity();
        initToolbar("选择城市",true);
        indexableLayout = (IndexableLayout) findViewById(R.id.indexable_layout);
        searchBar = (PBSearchBar) findViewById(R.id.search_bar);
        mSearchFragment = (SearchFragmente) getSupportFragmentManager().findFragmentById(R.id.search_fragment);
        CityAdapter adapter = new CityAdapter(this);
        adapter.setDatas(cityList);
        adapter.setOnItemContentClickListener(new CityAdapter.OnItemContentClickListener() {
            @Override
            public void onItemClick(SupportCityEntity entity) {
                chooseCity(entity);
            }
        });
        indexableLayout.setAdapter(adapter);
        // Falls back to a fixed placeholder label when Session holds no current city name.
        String current = Session.currentCity.cityName == null ? "未定位" : Session.currentCity.cityName;
        // Header type 0 asks getSpecialCity for the current-city list and type 2 for the hot-city
        // list.
        setCurrentCityUI(adapter, 0, "当前城市：" + current, "当前");
        setCurrentCityUI(adapter, 2, "热门城市", "热门");
        mSearchFragment.bindDatas(cityList);
        initSearch();
    }

    /**
     * Fills the empty city table from the list that ships with the app.
     */
    private void saveCities() {
        // The \\A delimiter matches only at the start of input, so next() returns the whole
        // resource as one string; an empty resource would make next() throw
        // NoSuchElementException.
        Scanner scanner = new Scanner(getResources().openRawResource(R.raw.cities), "UTF-8").useDelimiter("\\A");
        // Each parsed SupportCity is copied into a new LitePal entity and saved as its own row. A
        // failure partway leaves the rows saved so far, and loadAllCity will not reseed because
        // the count is no longer zero.
        for (SupportCity city : JSON.parseArray(scanner.next(), SupportCity.class)) {
            SupportCityEntity entity = new SupportCityEntity();
            entity.copy(city);
            entity.save();
        }
        scanner.close();
    }

    /**
     * Orders cities by enCityName with String.compareTo, which is case-sensitive and compares
     * UTF-16 code units, so uppercase letters sort before lowercase.
     */
    Comparator<SupportCityEntity> comparable = new Comparator<SupportCityEntity>() {
        @Override
        public int compare(SupportCityEntity supportCityEntity, SupportCityEntity t1) {
            return supportCityEntity.enCityName.compareTo(t1.enCityName);
        }
    };

    /**
     * Returns the list for one header type. 0 and 1 map to the current and gps lists, which
     * nothing here fills, so they come back empty. 2 maps to cities whose name contains one of
     * thirteen fixed city names. Any other type gives a new empty list.
     */
    private List<SupportCityEntity> getSpecialCity(int type) {
        ArrayMap<String, List<SupportCityEntity>> sm = new ArrayMap<>();
        List<SupportCityEntity> currentCitys = new ArrayList<>();
        List<SupportCityEntity> supportCitys = new ArrayList<>();
        sm.put("current", currentCitys);
        sm.put("gps", supportCitys);

        List<SupportCityEntity> hotCitys = new ArrayList<>();
        // The hot list keeps filterCityList's order, so it is alphabetical by enCityName as well.
        for (SupportCityEntity c : filterCityList) {
            if (c.cityName.contains("北京市")) {
                hotCitys.add(c);
            } else if (c.cityName.contains("重庆市")) {
                hotCitys.add(c);
            } else if (c.cityName.contains("大连市")) {
                hotCitys.add(c);
            } else if (c.cityName.contains("广州市")) {
                hotCitys.add(c);
            } else if (c.cityName.contains("杭州市")) {
                hotCitys.add(c);
            } else if (c.cityName.contains("济南市")) {
                hotCitys.add(c);
            } else if (c.cityName.contains("南京市")) {
                hotCitys.add(c);
            } else if (c.cityName.contains("宁波市")) {
                hotCitys.add(c);
            } else if (c.cityName.contains("青岛市")) {
                hotCitys.add(c);
            }else if (c.cityName.contains("上海市")) {
                hotCitys.add(c);
            } else if (c.cityName.contains("深圳市")) {
                hotCitys.add(c);
            } else if (c.cityName.contains("天津市")) {
                hotCitys.add(c);
            } else if (c.cityName.contains("厦门市")) {
                hotCitys.add(c);
            }
            // hot is only put inside the loop, so with an empty filterCityList sm.get("hot")
            // returns null and setCurrentCityUI adds no hot header.
            sm.put("hot", hotCitys);
        }
        if (type == 0) {
            return sm.get("current");
        } else if (type == 1) {
            return sm.get("gps");
        } else if (type == 2) {
            return sm.get("hot");
        }
        return new ArrayList<>();
    }

    private void loadAllCity() {
        //获取所有城市
        if (DataSupport.count(SupportCityEntity.class) == 0) {
            saveCities();
        }
        // Appends rather than replaces, so calling this a second time on the same instance would
        // list every city twice.
        cityList.addAll(DataSupport.findAll(SupportCityEntity.class));
        Collections.sort(cityList, comparable);
        filterCityList.addAll(cityList);
    }

    /**
     * Adds a header only when getSpecialCity returns non-null; an empty non-null list is still
     * passed on to a SimpleHeaderAdapter.
     */
    private void setCurrentCityUI(CityAdapter adapter, int headerType, String title, String slideTitle) {
        List<SupportCityEntity> currentCitys = getSpecialCity(headerType);
        if (currentCitys != null) {
            SimpleHeaderAdapter header = new SimpleHeaderAdapter(adapter, title, slideTitle, currentCitys);
            indexableLayout.addHeaderAdapter(header);

        }
    }

    private void initSearch() {
        // The search fragment starts hidden; a plain commit() is used because this runs from
        // onCreate, before any state is saved.
        getSupportFragmentManager().beginTransaction()
                .hide(mSearchFragment).commit();
        searchBar.setOnTextChangeListener(new PBSearchBar.OnTextChangedListener() {
            @Override
            public void onTextChanged(String text) {
                // Text callbacks can still arrive while the activity is finishing; they are
                // ignored then.
                if (ChangeCityActivity.this.isFinishing()) {
                    return;
                }
                // Whitespace-only input counts as empty and hides the fragment, but the untrimmed
                // text is still forwarded by bindQueryText below.
                if (text.trim().length() > 0) {
                    if (mSearchFragment.isHidden()) {
                        // commitAllowingStateLoss lets the show or hide go through even if the
                        // callback fires after onSaveInstanceState, where commit() would throw
                        // IllegalStateException.
                        getSupportFragmentManager().beginTransaction().show(mSearchFragment).commitAllowingStateLoss();
                    }
                } else {
                    if (!mSearchFragment.isHidden()) {
                        getSupportFragmentManager().beginTransaction().hide(mSearchFragment).commitAllowingStateLoss();
                    }
                }
                mSearchFragment.bindQueryText(text);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open search by clearing the bar and hiding the fragment; only a
        // press with the search hidden leaves the activity.
        if (!mSearchFragment.isHidden()) {
            searchBar.setText("");
            getSupportFragmentManager().beginTransaction().hide(mSearchFragment).commit();
        } else {
            super.onBackPressed();
        }
    }

    public void chooseCity(SupportCityEntity supportCityEntity) {
        // Choosing the city the device is located in, when a location is known, just closes the
        // screen. Nothing is stored and no result is set, so the caller receives RESULT_CANCELED.
        if (Session.currentLocation != null && supportCityEntity.cityName.equals(Session.currentLocation.getCity())) {
            finish();
            return;
        }
        // Persists the choice; latitude and longitude are stored as strings built by
        // concatenation.
        BusSharePre.setChooseCity(supportCityEntity.cityName);
        BusSharePre.setChooseCityCode(supportCityEntity.cityCode);
        BusSharePre.setChooseCityLat(supportCityEntity.latitude + "");
        BusSharePre.setChooseCityLng(supportCityEntity.longitude + "");

        // Integer capability flags become true only when exactly 1, so any other value, such as 2,
        // is stored as false.
        BusSharePre.setSupportBus(supportCityEntity.supportBus == 1);
        BusSharePre.setSupportCbusCity(supportCityEntity.supportCustomBus);
        // isHotCity supplies the live-city flag, stored as 1 or 0.
        BusSharePre.setSupportLiveCity(supportCityEntity.isHotCity == true ? 1 : 0);
        BusSharePre.setSupportDynamic(supportCityEntity.supportDynamic == 1);
        BusSharePre.setSupportFerry(supportCityEntity.supportFerry == 1);
        BusSharePre.setSupportCharter(supportCityEntity.supportCharter == 1);
        BusSharePre.setSupportActivityBus(supportCityEntity.supportActivity == 1);

        // Marks the city as chosen by hand, then mirrors name, code and coordinates into
        // Session.currentCity for the running process.
        BusSharePre.setHasChooseCityHand(true);
        Session.currentCity.setCityName(supportCityEntity.cityName);
        Session.currentCity.setCityCode(supportCityEntity.cityCode);
        Session.currentCity.setLatitude(supportCityEntity.latitude);
        Session.currentCity.setLongitude(supportCityEntity.longitude);
        setResult(BaseActivity.RESULT_OK);
        finish();
    }

}
