/*
 * Lets the user search for a place by keyword with the AMap POI search and hands the chosen
 * place's latitude, longitude and title back to the calling screen with RESULT_OK. While the input
 * is empty, a panel of saved search history from the LitePal database is shown. Typing hides that
 * panel and starts an asynchronous POI search, whose results arrive in onPoiSearched and fill the
 * result list. Picking a search result stores it as history first, dropping older rows with the
 * same title, while picking a history row returns its stored coordinates.
 */
package com.beltezo.android.beltezo_park_android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.beltezo.android.beltezo_park_android.R;
import com.beltezo.android.beltezo_park_android.app.Session;
import com.beltezo.android.beltezo_park_android.model.db.SearchHistory;
import com.beltezo.android.beltezo_park_android.presenter.BasePresenter;
import com.beltezo.android.beltezo_park_android.ui.BaseActivity;
import com.beltezo.android.beltezo_park_android.ui.adapter.SearchHistoryAdapter;
import com.beltezo.android.beltezo_park_android.ui.adapter.SearchPoiAdapter;
import com.beltezo.android.beltezo_park_android.ui.view.dialog.AlertView;
import com.beltezo.android.beltezo_park_android.ui.view.dialog.OnItemClickListener;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Acts as its own click, text and POI search listener, so every keystroke, button tap and search
 * answer routes back into this one object.
 */
public class SearchActivity extends BaseActivity
        implements View.OnClickListener, TextWatcher, PoiSearch.OnPoiSearchListener {

    /**
     * These are the extra keys under which the chosen place is returned to the caller.
     */
    public static final String SEARCH_LAT = "SEARCH_LAT";
    public static final String SEARCH_LNG = "SEARCH_LNG";
    public static final String SEARCH_TITLE = "SEARCH_TITLE";
    public static final String SEARCH_TYPE = "SEARCH_TYPE";

    private TextView search_cancel_btn;
    private EditText search_et;
    private ListView search_list;
    private ListView search_list_history;
    private LinearLayout search_history_ll;
    private LinearLayout search_ll;

    private SearchPoiAdapter searchAdapter;

    private PoiSearch poiSearch;
    private LinearLayout emptyLl;

    @Override
    public BasePresenter initPresenter() {
        // Returns null: this screen talks to no presenter, only to the POI search service and the
        // local history table.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        search_et = (EditText) findViewById(R.id.search_et);
        search_cancel_btn = (TextView) findViewById(R.id.search_cancel_btn);

        search_list = (ListView) findViewById(R.id.search_list);
        search_list_history = (ListView) findViewById(R.id.search_list_history);
        search_cancel_btn.setOnClickListener(this);

        search_history_ll = (LinearLayout) findViewById(R.id.search_history_ll);
        search_ll = (LinearLayout) findViewById(R.id.search_ll);

        ImageView head_image = (ImageView) findViewById(R.id.item_head_image);
        TextView item_search_poi_footer_text = (TextView) findViewById(R.id.item_search_poi_footer_text);
        // These views belong to the history panel's heading. The icon is hidden, the heading reads
        // "历史记录", and the footer text acts as the clear-history button.
        head_image.setVisibility(View.GONE);
        TextView item_search_poi_head_text = (TextView) findViewById(R.id.item_search_poi_head_text);
        item_search_poi_head_text.setText("历史记录");
        emptyLl = (LinearLayout) findViewById(R.id.empty);

        search_et.addTextChangedListener(this);
        item_search_poi_footer_text.setOnClickListener(this);

        itemClick();

        // The result list starts hidden, so the history panel shows until the first character is
        // typed.
        search_list.setVisibility(View.GONE);
        searchAdapter = new SearchPoiAdapter(this);
        // The header is added before setAdapter below, because older Android versions refuse
        // addHeaderView once an adapter is set.
        setHeadFooler();

        search_list.setAdapter(searchAdapter);

    }

    /**
     * listitem 点击事件
     */
    private void itemClick(){

        //////搜索结果列表
        search_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                // Position 0 is the header added in setHeadFooler, which carries no data, so taps
                // on it end here without returning anything.
                if (!(adapterView.getItemAtPosition(position) instanceof PoiItem)) {
                    return;
                }
                // getCurrentFocus() can return null. The empty catch lets the pick go on even if
                // hiding the keyboard throws.
                try {
                    InputMethodManager imm = (InputMethodManager) SearchActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        if (imm.isActive()) {
                            imm.hideSoftInputFromWindow(SearchActivity.this.getCurrentFocus().getWindowToken(), 0); //强制隐藏键盘
                        }
                    }
                } catch (Exception e) {
                }
                PoiItem poiItem = (PoiItem) adapterView.getItemAtPosition(position);

                ////历史纪录
                SearchHistory searchHistory = new SearchHistory();
                // The new row's id is set to the current row count, so three stored rows give id
                // 3.
                searchHistory.setId(DataSupport.count(SearchHistory.class));
                searchHistory.setContent(poiItem.getSnippet());
                searchHistory.setTitle(poiItem.getTitle());
                searchHistory.setLat(poiItem.getLatLonPoint().getLatitude());
                searchHistory.setLng(poiItem.getLatLonPoint().getLongitude());

                // Rows whose title matches the picked place are deleted before saving, so
                // repeating a search keeps a single entry for that title.
                List<SearchHistory> allRecords = DataSupport.findAll(SearchHistory.class);
                for (int i = 0; i < allRecords.size(); i++) {
                    if (allRecords.get(i).getTitle().equals(poiItem.getTitle())) {//判断和搜索title相等
                        DataSupport.delete(SearchHistory.class, allRecords.get(i).getId());//删除老数据
                    }
                }

                searchHistory.save();

                // Only the coordinates and title go back to the caller. The snippet is kept only
                // in history.
                Intent intent = new Intent();
                intent.putExtra(SEARCH_LAT, poiItem.getLatLonPoint().getLatitude());
                intent.putExtra(SEARCH_LNG, poiItem.getLatLonPoint().getLongitude());
                intent.putExtra(SEARCH_TITLE, poiItem.getTitle());
                setResult(RESULT_OK, intent);
                finish();

            }
        });

        ///////历史纪录
        search_list_history.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if (!(adapterView.getItemAtPosition(position) instanceof SearchHistory)) {
                    return;
                }
                try {
                    InputMethodManager imm = (InputMethodManager) SearchActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        if (imm.isActive()) {
                            imm.hideSoftInputFromWindow(SearchActivity.this.getCurrentFocus().getWindowToken(), 0); //强制隐藏键盘
                        }
                    }
                } catch (Exception e) {
                }

                // History rows hold their own coordinates, so no new search is needed. The row is
                // not re-saved or reordered.
                SearchHistory history = (SearchHistory) adapterView.getItemAtPosition(position);

                Intent intent = new Intent();
                intent.putExtra(SEARCH_LAT, history.getLat());
                intent.putExtra(SEARCH_LNG, history.getLng());
                intent.putExtra(SEARCH_TITLE, history.getTitle());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void setHeadFooler(){
        // The header shows the current area name from Session only when that name is non-empty.
        // Otherwise the layout's own text stays.
        View header = getLayoutInflater().inflate(R.layout.item_search_poi_head, search_list, false);
        TextView posttion = (TextView) header.findViewById(R.id.item_search_poi_head_text);
        if (!TextUtils.isEmpty(Session.currentCity.getAoiName())){
            posttion.setText("当前位置： " + Session.currentCity.getAoiName());
        }
        search_list.addHeaderView(header);

        List<SearchHistory> allRecords = DataSupport.findAll(SearchHistory.class);
        SearchHistoryAdapter adapter = new SearchHistoryAdapter(this);
        search_list_history.setAdapter(adapter);
        adapter.setPoiItems(allRecords);
        // With no saved rows, the empty view replaces the history panel. showAlert switches to the
        // same state after clearing.
        if (allRecords.size() == 0){
            emptyLl.setVisibility(View.VISIBLE);
            search_history_ll.setVisibility(View.GONE);
        }else {
            emptyLl.setVisibility(View.GONE);
            search_history_ll.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.search_cancel_btn:
                //取消搜索
                try {
                    InputMethodManager imm = (InputMethodManager) SearchActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        if (imm.isActive()) {
                            imm.hideSoftInputFromWindow(SearchActivity.this.getCurrentFocus().getWindowToken(), 0); //强制隐藏键盘
                        }
                    }
                } catch (Exception e) {
                }
                finish();
                break;
            case R.id.item_search_poi_footer_text:
                showAlert();
                break;
        }

    }

    private void showAlert(){
        String[] strArr = new String[]{"确定"};
        new AlertView("", "是否清空历史记录", "取消", strArr, null, this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Any position other than -1 deletes every SearchHistory row and shows the empty
                // view. The history adapter itself is not refreshed, but its panel is hidden.
                if (position != -1) {
                    DataSupport.deleteAll(SearchHistory.class);
                    emptyLl.setVisibility(View.VISIBLE);
                    search_history_ll.setVisibility(View.GONE);
                }
            }
        }).show();
    }

    /**
     * 输入改变之前
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * 输入改变时
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * 输入改变之后
     */
    @Override
    public void afterTextChanged(Editable s) {
        // Clearing the text returns to the history panel and hides the results without starting a
        // search.
        if (TextUtils.isEmpty(s.toString())) {
            search_ll.setVisibility(View.VISIBLE);
            search_list.setVisibility(View.GONE);
            return;
        }

        search_ll.setVisibility(View.GONE);
        search_list.setVisibility(View.VISIBLE);

        // Old results are cleared at once, so stale places are not shown while the new query runs.
        searchAdapter.setPoiItems(null);

        // A new PoiSearch is built for each change, limited to 10 results and restricted by
        // setCityLimit with an empty city string. Its answer comes back to onPoiSearched.
        PoiSearch.Query query = new PoiSearch.Query(s.toString(), "", "");
        query.setPageSize(10);
        query.setCityLimit(true);
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();

    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // A failed search (an error code and no result) shows no places. The returned POI list is
        // shown directly, unless the text was cleared meanwhile and the history shows.
        if (i != 1000 || TextUtils.isEmpty(search_et.getText())) {
            return;
        }
        // The adapter receives the result's list directly. An empty list leaves the result area
        // visible but blank.
        searchAdapter.setPoiItems(poiResult.getPois());
        search_ll.setVisibility(View.GONE);
        search_list.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
}
