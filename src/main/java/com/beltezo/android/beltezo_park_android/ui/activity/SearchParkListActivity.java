/*
 * Lists parking places near a point and returns the chosen one's coordinates to the caller. The
 * point is the LatLng under the "SEARCH_LAT" extra, or else the session's current city position.
 * Server pages arrive through onSearchSuccess and onSearchMore and are appended to objects, which
 * the adapter shows. After a short server page in preference mode 3, AMap POI parking results
 * within 500 m are appended page by page. getNext chooses between another server page and another
 * POI page from count, which these callbacks set.
 */
package com.beltezo.android.beltezo_park_android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.beltezo.android.beltezo_park_android.R;
import com.beltezo.android.beltezo_park_android.app.Session;
import com.beltezo.android.beltezo_park_android.base.BaseListViewActivity;
import com.beltezo.android.beltezo_park_android.model.receive.JsonSearchParkList;
import com.beltezo.android.beltezo_park_android.model.receive.JsonSearchParkModel;
import com.beltezo.android.beltezo_park_android.presenter.SearchParkPresenter;
import com.beltezo.android.beltezo_park_android.ui.adapter.SearchParkListAdapter;
import com.beltezo.android.beltezo_park_android.ui.iview.ISearchParkView;
import com.beltezo.android.beltezo_park_android.ui.view.dialog.ParkCarDialog;
import com.beltezo.android.beltezo_park_android.util.BusSharePre;
import com.beltezo.android.beltezo_park_android.util.SPUtil;
import com.beltezo.android.widgets.loading.PBToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 寻找停车场界面
 * 搜索附近停车场数据
 */

public class SearchParkListActivity extends BaseListViewActivity<SearchParkPresenter>
        implements ISearchParkView ,View.OnClickListener, AdapterView.OnItemClickListener,
                    SearchParkListAdapter.onItemClick{

    /**
     * currentPage is the page number of the latest POI search: 1 after a short first page, 0 after
     * a full one until the POIs start. pageSize is the server page size. A page of exactly 10
     * items means another page may exist.
     */
    private int pageSize = 10;
    private int currentPage;
    /**
     * pageNum starts at 2 and grows by one per full later page. The requests shown use the base
     * class's page instead.
     */
    private int pageNum;
    private LatLng latLng;
    /**
     * typeModel is the preference mode chosen in SearchTypeActivity, and only mode 3 turns on the
     * POI top-up. type is sent unchanged as 0 in every server request.
     */
    private int typeModel = 1;
    private int type = 0;

    /**
     * Holds server lots and POI items in arrival order. onItemClick tells them apart by class.
     */
    private List<Object> objects;

    private SearchParkListAdapter listAdapter;
    private TextView arrive_parking_btn;
    private FrameLayout arrive_parking_ll;
    /**
     * The dialog's title and id come from the first lot of the latest non-empty first page. The
     * arrive button opens it.
     */
    private ParkCarDialog dialog;

    private PoiSearch poiSearch;
    private PoiSearch.Query query;
    
    @Override
    public SearchParkPresenter initPresenter() {
        return new SearchParkPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_park_list);

        String name = Session.currentCity.getAoiName();
        // A null area name gives a toolbar title of just "附近".
        if (name == null) name = "";

        latLng = getIntent().getParcelableExtra("SEARCH_LAT");

        initToolbar(name + "附近", true);
        // Request code 100 pairs with onActivityResult, which reloads the mode and starts over
        // from the first page.
        showRightButton("偏好", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SearchParkListActivity.this, SearchTypeActivity.class);
                intent.putExtra("typeModel",typeModel);
                startActivityForResult(intent,100);
            }
        });
        initPullToRefreshListView(R.id.list_view);
        listAdapter = new SearchParkListAdapter(SearchParkListActivity.this);
        arrive_parking_ll = (FrameLayout) findViewById(R.id.arrive_parking_ll);

        listView.setAdapter(listAdapter);
        listAdapter.setOnItemClick(this);
        listView.setOnItemClickListener(this);

        arrive_parking_btn = (TextView) findViewById(R.id.arrive_parking_btn);

        // These match the values onSearchSuccess resets to, so a POI top-up after a short first
        // page starts at POI page 1.
        currentPage = 1;
        pageNum = 2;
        objects = new ArrayList<>();

        showLoading("加载中",true);

        arrive_parking_btn.setOnClickListener(this);

        dialog =  new ParkCarDialog(this);

        getAll();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK){
            showLoading("加载中", true);
            // The mode is read back from BusSharePre, not from the result intent.
            typeModel = BusSharePre.getNaviSetingModel();
            getAll();
        }
    }

    @Override
    public void onSearchSuccess(JsonSearchParkModel model) {
        // Paging state and collected items are reset on every first-page result, even when the
        // model carries no lots; then the emptied list is shown and the loading ends.
        currentPage = 1;
        pageNum = 2;
        objects.clear();
        if (model == null || model.results == null || model.results.parkingLots == null) {
            hideLoading();
            listAdapter.setParkList(objects);
            listView.onRefreshComplete();
            return;
        }
        objects.addAll(model.results.parkingLots);

        if (model.results.parkingLots.size() > 0) {
            listView.setEmptyView(emptyView);

            JsonSearchParkList parkingLot = model.results.parkingLots.get(0);
            dialog.setTitleText(parkingLot.name);
            dialog.setPardId(parkingLot.parkingLotId);
        }

        // count drives getNext. For mode 3 it is instead set by the POI callback in searchPoi, or
        // below for a full page.
        if (typeModel != 3)
            count = model.results.parkingLots.size();//这里赋值当前 每页 的条数
        // With 4 lots, for example, mode 3 fetches POI page 1, while in other modes searchPoi only
        // shows the 4 lots.
        if (model.results.parkingLots.size() < SIZE_OF_PAGE) {
            searchPoi();
        } else {
            // No POI page is fetched yet, so a later short page tops up from the first one. In
            // every mode the next pull asks the server for its next page.
            currentPage = 0;
            count = model.results.parkingLots.size();
            hideLoading();
            listAdapter.setParkList(objects);
            listView.onRefreshComplete();
        }

    }

    @Override
    public void onSearchFail(String msg) {
        // Items already collected stay in objects and on screen.
        PBToast.showShortToast(SearchParkListActivity.this,msg);
        hideLoading();
        listView.onRefreshComplete();
    }

    @Override
    public void onSearchMore(JsonSearchParkModel model) {
        // An empty reply ends the pull without changing count, so the next pull makes the same
        // choice in getNext.
        if (model == null || model.results == null || model.results.parkingLots == null) {
            listView.onRefreshComplete();
            return;
        }
        objects.addAll(model.results.parkingLots);
        if (typeModel != 3)
            count = model.results.parkingLots.size();//这里赋值当前 每页 的条数
        // A short later page moves to the next POI page before searchPoi, since currentPage still
        // points at the last one fetched. After a full first page it is 0, so this step fetches
        // page 1.
        if (model.results.parkingLots.size() < SIZE_OF_PAGE) {
            currentPage++;
            searchPoi();
        } else {
            pageNum++;
            listAdapter.setParkList(objects);
            listView.onRefreshComplete();
        }
    }

    /**
     * 偏好为 3 时补充周边停车场 POI，否则只刷新已有列表
     */
    private void searchPoi() {
       // Outside mode 3, no POI request is made. The collected list is shown, and the refresh and
       // loading end.
       if (typeModel != 3) {
           if (listView == null) return;
           listView.onRefreshComplete();
           listAdapter.setParkList(objects);
           listView.setEmptyView(emptyView);
           hideLoading();
           listView.onRefreshComplete();
           return;
       }
        // The query uses an empty keyword with the "Parking Lot" type and the "cityCode" extra.
        // Results are then bounded to a 500 m circle around the same point used for the server
        // request.
        query = new PoiSearch.Query("", "Parking Lot", getIntent().getStringExtra("cityCode"));
        query.setPageSize(10);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查询页码
        //初始化poisearch对象
        poiSearch = new PoiSearch(this, query);
        double lat = latLng == null ? Session.currentCity.latitude : latLng.latitude;
        double lng = latLng == null ? Session.currentCity.longitude : latLng.longitude;
        poiSearch.setBound(new PoiSearch.SearchBound(
                new LatLonPoint(lat, lng),500));
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int i) {
                hideLoading();
                // count takes the POI page size, 0 for a failed search (an error code and no
                // result). getNext asks the server again only when it is exactly 10; otherwise it
                // advances the POI page.
                count = i == 1000 ? result.getPois().size() : 0;
                // An empty or failed page adds nothing and shows "没有更多数据". Each further pull then
                // tries one more POI page.
                if (count > 0) {
                    listView.onRefreshComplete();
                    objects.addAll(result.getPois());

                    listAdapter.setParkList(objects);
                } else {
                    PBToast.showShortToast(SearchParkListActivity.this,"没有更多数据");
                    listAdapter.setParkList(objects);
                    listView.onRefreshComplete();
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
        poiSearch.searchPOIAsyn();
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {

        int id = v.getId();
        // Only the arrive button is registered with this listener in onCreate.
        if (id == R.id.arrive_parking_btn) {
            //到达停车场
            dialog.showDialog();
        }
    }

    /**
     * item 点击
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Items of neither class are ignored, and the screen stays open.
        Object itemAtPosition = parent.getItemAtPosition(position);
        // A POI pick returns only coordinates and clears "returntype". A server lot also returns
        // its name and stores its type as a string under "returntype".
        if (itemAtPosition instanceof PoiItem) {//poi
            PoiItem poiItem = (PoiItem) itemAtPosition;
            Intent intent = new Intent();
            intent.putExtra("SEARCH_LAT", poiItem.getLatLonPoint().getLatitude());
            intent.putExtra("SEARCH_LNG", poiItem.getLatLonPoint().getLongitude());
            SPUtil.put(this, "returntype", "");

            setResult(RESULT_OK, intent);
            finish();

        } else if (itemAtPosition instanceof JsonSearchParkList) {//服务器返回的停车场
            JsonSearchParkList jsonSearchParkList = (JsonSearchParkList) itemAtPosition;
            Intent intent = new Intent();
            intent.putExtra("SEARCH_LAT", jsonSearchParkList.lat);
            intent.putExtra("SEARCH_LNG", jsonSearchParkList.lng);
            intent.putExtra("parkingName", jsonSearchParkList.name);
            SPUtil.put(this,"returntype",jsonSearchParkList.type + "");

            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onClick(JsonSearchParkList bean) {

    }

    /**
     * 下拉刷新
     */
    @Override
    protected void getAll() {
        // Both branches request the first page from the presenter, which answers in
        // onSearchSuccess. A null latLng uses the session position.
        if (latLng == null) {
            presenter.onSearchPark(Session.currentCity.latitude,Session.currentCity.longitude ,type);
        } else {
            presenter.onSearchPark(latLng.latitude,latLng.longitude ,type);
        }
    }

    /**
     * 上拉加载
     */
    @Override
    protected void getNext() {
        //判断当前网络返回条数==默认每页条数10,还有下一页或者没数据了
        if (count == SIZE_OF_PAGE) {
            // The base class's page is sent with a pageSize of 10, and the answer comes back in
            // onSearchMore.
            if (latLng == null) {
                presenter.onSearchParkMore(Session.currentCity.latitude, Session.currentCity.longitude, page, pageSize, type);
            } else {
                presenter.onSearchParkMore(latLng.latitude, latLng.longitude, page, pageSize, type);
            }
        } else {
            // Outside mode 3, for example after a 4-lot page, this only re-shows the same list,
            // since searchPoi makes no request there.
            currentPage++;
            searchPoi();
        }
    }
}
