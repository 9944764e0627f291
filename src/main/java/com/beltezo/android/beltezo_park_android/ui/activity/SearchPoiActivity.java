/*
 * Lets the user search for a place on an AMap map, then shows parking near that place as markers
 * with a detail bar underneath. Typing runs a keyword POI search limited to the current city, and
 * the hits are listed in SearchPoiDialog over a dimmed map. Picking a hit (onItemClick then
 * searchPark) centres the map on it and runs a second POI search for parking within 1000 m. That
 * search's callback stores the nearby POIs in poiItem and asks the presenter for server parking
 * lots, and onSearchSuccess merges both lists into markers. Tapping a marker fills the bar and
 * sets latLng, which navigation_btn passes to ParkNavigationActivity.
 */
package com.beltezo.android.beltezo_park_android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.beltezo.android.beltezo_park_android.R;
import com.beltezo.android.beltezo_park_android.app.Session;
import com.beltezo.android.beltezo_park_android.model.receive.JsonSearchParkList;
import com.beltezo.android.beltezo_park_android.model.receive.JsonSearchParkModel;
import com.beltezo.android.beltezo_park_android.presenter.SearchParkPresenter;
import com.beltezo.android.beltezo_park_android.ui.BaseActivity;
import com.beltezo.android.beltezo_park_android.ui.iview.ISearchParkView;
import com.beltezo.android.beltezo_park_android.ui.view.dialog.ParkCarDialog;
import com.beltezo.android.beltezo_park_android.ui.view.dialog.SearchPoiDialog;
import com.beltezo.android.beltezo_park_android.util.CommonUtils;
import com.beltezo.android.beltezo_park_android.util.StatusBarUtil;
import com.beltezo.android.widgets.loading.PBToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索Poi
 */
public class SearchPoiActivity extends BaseActivity<SearchParkPresenter> implements PoiSearch.OnPoiSearchListener, View.OnClickListener
        , SearchPoiDialog.listItemClick, TextView.OnEditorActionListener
        , ISearchParkView {
    /**
     * Taken from mMapView in initMap, so it stays null until onCreate has run initMap.
     */
    AMap aMap;
    MapView mMapView = null;
    private PoiSearch poiSearch;
    private EditText searchEt;
    private TextView search_distance;//距离
    /**
     * Gates the TextWatcher. searchPark turns it off before writing the chosen title into the
     * field, and a tap on the field turns it back on.
     */
    private boolean canSearch = false;
    private String cityCode;
    private TextView searchBtn;
    private TextView arrive_parking_btn;//到达停车场
    private UiSettings mUiSettings;//定义一个UiSettings对象
    private MarkerOptions markerOption;//自定义Maker
    /**
     * Position of the chosen item. It starts at the current city's coordinates and is the centre
     * of the 1000 m parking search in searchPark.
     */
    private LatLng itemLatLng;
    private String title;
    private Marker currentMarker;//当前点击的标记点
    private JsonSearchParkModel parkModel;//停车场查询信息

    public static final String LATLNG = "LATLNG";
    public static final String PARK_TITLE = "PARK_TITLE";
    public static final String SEARCH_LATLNG = "SEARCH_LATLNG";
    /**
     * Nearby parking POIs, held between the bounded search callback in searchPark and
     * onSearchSuccess, which may merge them into the marker list.
     */
    private List<PoiItem> poiItem;

    private TextView search_poi_bar_title;
    private TextView search_poi_bar_content;
    private LinearLayout search_park_empty_ll;
    private TextView search_park_empty_text;

    private RelativeLayout root_view;
    private LinearLayout search_poi_ll;
    private RelativeLayout search_poi_bar;
    private int marketPosition = 0;//最短距离位置
    private double marketDistance = Double.MAX_VALUE;//最短距离

    private View map_alpha;

    private ParkCarDialog carDialog;
    /**
     * Navigation target set by a marker tap. While it is null, navigation_btn does nothing.
     */
    private LatLng latLng;
    /**
     * Set by the TextWatcher when the field is cleared, so a keyword result that arrives late is
     * dropped in onPoiSearched.
     */
    private boolean isEmtpy;

    private SearchPoiDialog searchPoiDialog;

    @Override
    public SearchParkPresenter initPresenter() {
        return new SearchParkPresenter();
    }

    /**
     * initView must run before mMapView.onCreate because it assigns mMapView, and initMap needs
     * the created map view to get aMap.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_poi);
        initView();
        carDialog = new ParkCarDialog(this);
        mMapView.onCreate(savedInstanceState);
        initMap();
        initDialog();
    }


    private void initView() {
        arrive_parking_btn = findViewById(R.id.arrive_parking_btn);
        search_poi_bar = findViewById(R.id.search_poi_bar);
        search_poi_bar.setVisibility(View.INVISIBLE);
        search_poi_bar_title = findViewById(R.id.search_poi_bar_title);
        search_poi_bar_content = findViewById(R.id.search_poi_bar_content);
        search_distance = findViewById(R.id.search_distance);
        search_park_empty_text = findViewById(R.id.search_park_empty_text);
        search_park_empty_ll = findViewById(R.id.search_park_empty_ll);

        ImageView navigation_btn = findViewById(R.id.navigation_btn);

        // Returning true consumes every touch on the bar, so taps on it do not reach the map
        // underneath.
        search_poi_bar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        canSearch = true;
        mMapView = findViewById(R.id.map);
        root_view = findViewById(R.id.root_view);
        searchEt = findViewById(R.id.search_et);
        search_poi_ll = findViewById(R.id.search_ll);
        searchBtn = findViewById(R.id.search_poi_btn);
        searchBtn.setOnClickListener(this);
        arrive_parking_btn.setOnClickListener(this);
        arrive_parking_btn.setVisibility(View.GONE);


        map_alpha = findViewById(R.id.map_alpha);
        map_alpha.setAlpha(0.0f);

        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Skips the search while searchPark writes a chosen title into the field
                // programmatically.
                if (!canSearch) {
                    return;
                }

                // Clearing the field closes the result list and removes the map dimming instead of
                // searching.
                if (TextUtils.isEmpty(editable.toString())) {
                    searchPoiDialog.hideDialog();
                    map_alpha.setAlpha(0);
                    isEmtpy = true;

                } else {

                    isEmtpy = false;
                    // 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
                    PoiSearch.Query query = new PoiSearch.Query(searchEt.getText().toString(), "", Session.currentCity.getCityCode());
                    query.setPageSize(10);// 设置每页最多返回多少条poiitem
                    query.setCityLimit(true);//设置查询当前区域
                    poiSearch = new PoiSearch(SearchPoiActivity.this, query);
                    poiSearch.setOnPoiSearchListener(SearchPoiActivity.this);
                    poiSearch.searchPOIAsyn();
                }


            }
        });
        searchEt.setOnClickListener(this);
        navigation_btn.setOnClickListener(this);
        searchEt.setOnEditorActionListener(this);


        ImageView back_image = findViewById(R.id.back_image);
        back_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // When StatusBarLightMode returns 0, only a fixed top margin is applied. Otherwise the
        // layout goes full screen and the status bar height is added to the top margin, so the
        // search bar sits below it.
        if (StatusBarUtil.StatusBarLightMode(this, true) == 0) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) (search_poi_ll.getLayoutParams());
            layoutParams.setMargins(getResources().getDimensionPixelOffset(R.dimen.small_text_size10), getResources().getDimensionPixelOffset(R.dimen.small_text_size10), getResources().getDimensionPixelOffset(R.dimen.small_text_size10), 0);
            search_poi_ll.setLayoutParams(layoutParams);
        } else {
            StatusBarUtil.fullScreen(this);
            StatusBarUtil.StatusBarLightMode(this, true);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) (search_poi_ll.getLayoutParams());
            layoutParams.setMargins(getResources().getDimensionPixelOffset(R.dimen.small_text_size10), getResources().getDimensionPixelOffset(R.dimen.small_text_size10) + StatusBarUtil.getStatusBarHeight(this), getResources().getDimensionPixelOffset(R.dimen.small_text_size10), 0);
            search_poi_ll.setLayoutParams(layoutParams);
        }
    }

    private void initMap() {


        cityCode = Session.currentCity.getCityCode();

        // Fetched only once; initMap reuses an existing map object.
        if (aMap == null) {
            aMap = mMapView.getMap();
        }

        //设置地图的定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(0);//定位模式
        myLocationStyle.showMyLocation(true);
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.navi_map_gps)));
        aMap.setMyLocationStyle(myLocationStyle);

        //禁用定位蓝点
        aMap.setMyLocationEnabled(false);
        //初始化uisetting对象
        mUiSettings = aMap.getUiSettings();
        //取消放大缩小按钮
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setTiltGesturesEnabled(false);

        markerOption = new MarkerOptions();
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.navi_map_gps)));
        markerOption.setFlat(true);


        /**移动地图到选定区域**/
        markerOption.position(new LatLng(Session.currentCity.latitude, Session.currentCity.longitude));
        // First marker, at the current city's coordinates, with the camera at zoom 16 on the same
        // point.
        aMap.addMarker(markerOption);
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Session.currentCity.latitude, Session.currentCity.longitude), 16));
        // Returning true consumes marker taps here, so the map runs none of its default marker
        // handling until onSearchSuccess installs its own listener.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                return true;
            }
        });

        itemLatLng = new LatLng(Session.currentCity.latitude, Session.currentCity.longitude);
        // A NullPointerException while reading the area name is swallowed and leaves title null,
        // which sends control to the fallback below.
        try {
            title = Session.currentCity.getAoiName();
        } catch (NullPointerException e) {
            //城市信息为空时忽略
        }
        // With no area name in the session, the name comes from the "AOI_NAME" intent extra, and
        // the map is cleared and the city marker and camera set again.
        if (TextUtils.isEmpty(title)) {
            title = getIntent().getStringExtra("AOI_NAME");

            aMap.clear();
            markerOption.position(new LatLng(Session.currentCity.latitude, Session.currentCity.longitude));


            aMap.addMarker(markerOption);
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Session.currentCity.latitude, Session.currentCity.longitude), 16));
        }
    }

    private void initDialog() {
        // The dialog receives the session's area name when it is built, so initMap must already
        // have run with Session.currentCity available.
        searchPoiDialog = new SearchPoiDialog(this, Session.currentCity.getAoiName());
        searchPoiDialog.setListItemClick(this);
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // Also reached by TextWatcher searches, which show no loading indicator, so hideLoading
        // here covers the button, IME and typing paths alike.
        hideLoading();
        // An async result can arrive after the field was cleared, and without this check it would
        // reopen the dialog over an empty query. A failed search (an error code and no result)
        // opens no list either.
        if (isEmtpy || rCode != 1000) {
            return;
        }
        searchPoiDialog.showDialog(poiResult.getPois(), search_poi_ll);
        map_alpha.setAlpha(0.3f);
    }


    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // Tapping the field turns typing searches back on after a selection turned them off.
            case R.id.search_et://点击输入框
                canSearch = true;
                break;

            case R.id.search_poi_btn://点击搜索图标


                // The keyboard is closed before the search so the result dialog is not hidden
                // behind it.
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null && imm.isActive()) {
                    imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);//强制隐藏键盘
                }

                // 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
                PoiSearch.Query query = new PoiSearch.Query(searchEt.getText().toString(), "", Session.currentCity.cityName);
                query.setPageSize(10);// 设置每页最多返回多少条poiitem
                query.setCityLimit(true);//设置查询当前区域
                poiSearch = new PoiSearch(SearchPoiActivity.this, query);
                poiSearch.setOnPoiSearchListener(SearchPoiActivity.this);
                poiSearch.searchPOIAsyn();

                showLoading("搜索中", true);

                break;
            case R.id.arrive_parking_btn:
                // Tapping arrive_parking_btn opens the car dialog. For a parking lot, the marker
                // tap has already given it the lot's name and id.
                if (carDialog == null) {
                    return;
                }
                carDialog.showDialog();

                break;
            //导航到新页面
            case R.id.navigation_btn:
                // Only a marker tap sets latLng, so before any marker is chosen this button does
                // nothing.
                if (latLng == null) {
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(this, ParkNavigationActivity.class);
                intent.putExtra(LATLNG, latLng);
                startActivity(intent);
                break;

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removes any loading indicator left open by a pending search once the screen is no longer
        // visible.
        hideLoading();
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed before the activity is torn down, and the map view is destroyed
        // after super.onDestroy.
        searchPoiDialog.hideDialog();
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，销毁地图
        mMapView.onDestroy();
    }

    @Override
    public void onItemClick(PoiItem item) {
        // A tap that arrives while the activity is finishing starts no map work or network
        // request.
        if (isFinishing()) {
            return;
        }
        searchPark(item);
    }


    /**
     * Shows the chosen POI and starts the parking lookup: map update, then a bounded POI search,
     * then the presenter request, whose reply arrives in onSearchSuccess or onSearchFail.
     */
    private void searchPark(final PoiItem item) {
        search_poi_bar.setVisibility(View.INVISIBLE);
        title = item.getTitle();
        // Must come before setText, or the TextWatcher would start a new keyword search for the
        // chosen title and reopen the list.
        canSearch = false;
        searchEt.setText(item.getTitle());
        showLoading("搜索中", true);
        searchPoiDialog.hideDialog();
        map_alpha.setAlpha(0);
        // Saved in the field because the bounded search below and the zoom-17 camera move both
        // centre on it.
        itemLatLng = new LatLng(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude());
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude()), 17);
        aMap.moveCamera(cameraUpdate);

        // Clearing removes the earlier markers, including the city marker that onSearchSuccess
        // adds back. The chosen place then gets a centred blue marker with its info window shown.
        aMap.clear();
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ico_stop_position_blue)));
        markerOption.setFlat(true);
        markerOption.position(itemLatLng);
        markerOption.anchor(0.5f, 0.5f);
        Marker marker = aMap.addMarker(markerOption);
        marker.showInfoWindow();

        // getCurrentFocus can return null when no view has focus; the resulting
        // NullPointerException is caught, and the keyboard is then left as it is.
        try {
            InputMethodManager imm = (InputMethodManager) SearchPoiActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(SearchPoiActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (NullPointerException e) {
        }


        // Empty keyword plus the "Parking Lot" type asks for parking POIs in the city code saved
        // by initMap, first page, up to 10 items.
        PoiSearch.Query query1 = new PoiSearch.Query("", "Parking Lot", cityCode);
        query1.setPageSize(10);// 设置每页最多返回多少条poiitem
        query1.setPageNum(1);
        PoiSearch poiSearch = new PoiSearch(SearchPoiActivity.this, query1);
        // Restricts results to a 1000 m radius around the chosen place.
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(itemLatLng.latitude, itemLatLng.longitude), 1000));
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                // The nearby POIs are stored before the presenter call so that onSearchSuccess can
                // merge them with the server lots. A failed search (an error code and no result)
                // adds none.
                poiItem = i == 1000 ? poiResult.getPois() : null;
                // Runs after poiItem is set, whether the nearby search succeeded or not, so the
                // server lookup still happens when the map search fails.
                presenter.onSearchPark(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude(), 0);
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
        // This local PoiSearch does not replace the poiSearch field, so the keyword search held
        // there is left alone.
        poiSearch.searchPOIAsyn();
    }


    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {


        // Go, Done and Search on the keyboard all run the same city-name search as the search
        // button. Returning true marks the action handled, and other actions fall through with
        // false.
        if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH) {


            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null && imm.isActive()) {
                imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);//强制隐藏键盘
            }

            // 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
            PoiSearch.Query query = new PoiSearch.Query(searchEt.getText().toString(), "", Session.currentCity.cityName);
            query.setPageSize(10);// 设置每页最多返回多少条poiitem
            query.setCityLimit(true);//设置查询当前区域
            poiSearch = new PoiSearch(SearchPoiActivity.this, query);
            poiSearch.setOnPoiSearchListener(SearchPoiActivity.this);
            poiSearch.searchPOIAsyn();


            showLoading("搜索中", true);
            return true;
        }
        return false;
    }

    /**
     * Builds the parking markers from the server reply and the nearby POIs, and installs the tap
     * handler that fills the bottom bar.
     */
    @Override
    public void onSearchSuccess(final JsonSearchParkModel model) {


        parkModel = model;
        hideLoading();
        // A toast with the server message is shown only when the call failed and also returned no
        // results. Any other reply goes on to draw markers.
        if (!model.success && model.results == null) {
            PBToast.showShortToast(this, model.msg);
            return;
        }
        marketDistance = Double.MAX_VALUE;
        marketPosition = 0;
        final List<Object> list = new ArrayList<>();
        // Map POIs are added only when the server gives fewer than 10 lots or none. For example, 6
        // POIs and 4 lots give a list of 10, with POIs at 0 to 5 and lots at 6 to 9. With 12 lots,
        // only the lots are listed.
        if (model.results.parkingLots == null || model.results.parkingLots.size() < 10) {
            if (poiItem != null) {
                list.addAll(poiItem);
            }
            poiItem = null;

        }

        if (model.results.parkingLots != null) {
            list.addAll(model.results.parkingLots);
        }
        // This city-position marker has no title, so the tap handler ignores it.
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.navi_map_gps)));
        markerOption.setFlat(true);
        markerOption.position(new LatLng(Session.currentCity.latitude, Session.currentCity.longitude));
        aMap.addMarker(markerOption);
        for (int a = 0; a < list.size(); a++) {
            MarkerOptions markerOptions = new MarkerOptions();
            //设置Marker不可拖动
            markerOptions.draggable(false);
            // The title holds the marker's index in list. The tap handler parses it back, so
            // marker titles and list order must stay in step.
            markerOptions.title(a + "");
            if (list.get(a) instanceof PoiItem) {
                PoiItem poiItem = (PoiItem) list.get(a);
                markerOptions.position(new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude()));
            } else if (list.get(a) instanceof JsonSearchParkList) {
                JsonSearchParkList parkingLot = (JsonSearchParkList) list.get(a);
                markerOptions.position(new LatLng(parkingLot.lat, parkingLot.lng));
            }
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.search_park_icon)));
            markerOptions.setFlat(true);
            aMap.addMarker(markerOptions);
            // A new listener is set on every pass, and the map keeps the last one. All of them
            // read the same final list, so that one serves every marker.
            AMap.OnMarkerClickListener markerClickListener = new AMap.OnMarkerClickListener() {
                // marker 对象被点击时回调的接口
                // 返回 true 则表示接口已响应事件，否则返回false
                @Override
                public boolean onMarkerClick(Marker marker) {
                    // Markers without a title, such as the city marker and the chosen-place
                    // marker, are consumed with no effect.
                    if (TextUtils.isEmpty(marker.getTitle())) {
                        return true;
                    }
                    //恢复上一个索引
                    if (currentMarker != null && !currentMarker.getTitle().equals(marker.getTitle())) {
                        currentMarker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.search_park_icon)));
                    }
                    //选中当前点
                    marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.search_park_poi_select)));
                    currentMarker = marker;
                    // A POI gets the bar with title, snippet and distance, but no free-space
                    // count, and becomes the navigation target.
                    if (list.get(Integer.parseInt(marker.getTitle())) instanceof PoiItem) {
                        PoiItem currentPoiItem = (PoiItem) list.get(Integer.parseInt(marker.getTitle()));
                        search_poi_bar.setVisibility(View.VISIBLE);
                        search_poi_bar_title.setText(currentPoiItem.getTitle());
                        search_poi_bar_content.setText(currentPoiItem.getSnippet());
                        search_park_empty_ll.setVisibility(View.GONE);

                        // The arrive button is made visible but given a height of zero, so a plain
                        // POI shows no usable arrive button.
                        arrive_parking_btn.setVisibility(View.VISIBLE);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) arrive_parking_btn.getLayoutParams();
                        layoutParams.height = 0;
                        arrive_parking_btn.setLayoutParams(layoutParams);

                        search_poi_bar_content.setText(currentPoiItem.getSnippet());
                        // Straight-line distance from the session's location. Above 1000 m it is
                        // shown in km, so 2350 m becomes moneyFormat(2.35) plus "km". Otherwise it
                        // is rounded to metres, so 640.4 becomes "640m".
                        double distance = AMapUtils.calculateLineDistance(new LatLng(currentPoiItem.getLatLonPoint().getLatitude(), currentPoiItem.getLatLonPoint().getLongitude())
                                , new LatLng(Session.currentCity.getLatitude(), Session.currentCity.getLongitude()));
                        if (distance > 1000) {
                            search_distance.setText(CommonUtils.moneyFormat(distance / 1000) + "km");
                        } else {
                            search_distance.setText(Math.round(distance) + "m");
                        }


                        SearchPoiActivity.this.latLng = new LatLng(currentPoiItem.getLatLonPoint().getLatitude(), currentPoiItem.getLatLonPoint().getLongitude());

                    } else if (list.get(Integer.parseInt(marker.getTitle())) instanceof JsonSearchParkList) {
                        JsonSearchParkList parkingLot = (JsonSearchParkList) list.get(Integer.parseInt(marker.getTitle()));
                        search_poi_bar.setVisibility(View.VISIBLE);
                        search_park_empty_ll.setVisibility(View.VISIBLE);

                        arrive_parking_btn.setVisibility(View.VISIBLE);
                        // The car dialog takes the lot's name here and its id further down, so
                        // arrive_parking_btn acts on the lot tapped last.
                        carDialog.setTitleText(parkingLot.name);

                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) arrive_parking_btn.getLayoutParams();
                        // Restoring a cell-sized height makes the arrive button usable again after
                        // a POI tap set it to zero.
                        layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.cell_height);
                        arrive_parking_btn.setLayoutParams(layoutParams);


                        // The lot's remaining space count is shown in the row that the POI branch
                        // hides.
                        search_park_empty_text.setText(parkingLot.residualParkingCount + "");
                        search_poi_bar_title.setText(parkingLot.name);
                        search_poi_bar_content.setText(parkingLot.detail);


                        double distance = AMapUtils.calculateLineDistance(new LatLng(parkingLot.lat, parkingLot.lng), new LatLng(Session.currentCity.getLatitude(), Session.currentCity.getLongitude()));
                        if (distance > 1000) {
                            search_distance.setText(CommonUtils.moneyFormat(distance / 1000) + "km");
                        } else {
                            search_distance.setText(Math.round(distance) + "m");
                        }
                        carDialog.setPardId(parkingLot.parkingLotId);
                        latLng = new LatLng(parkingLot.lat, parkingLot.lng);
                    }
                    return true;
                }
            };
            aMap.setOnMarkerClickListener(markerClickListener);
        }
    }


    @Override
    public void onSearchFail(String error) {
        // Removes the loading indicator shown in searchPark and shows the error text; markers
        // already on the map stay.
        hideLoading();
        PBToast.showShortToast(this, error);
    }

    @Override
    public void onSearchMore(JsonSearchParkModel model) {
    }

}
