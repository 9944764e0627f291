/*
 * Pull-to-refresh list of the user's payment orders, built like the parking record list but fed by
 * ParkOrderPresenter through the IParkOrderView callbacks. initDate shows the loading dialog and
 * requests the first page. onSuccess replaces the list with the returned orders, onMoreSuccess
 * appends them, and onFail shows the message; each one ends the pull-to-refresh.
 */
package com.beltezo.android.beltezo_park_android.ui.fragment;

import android.os.Bundle;

import com.beltezo.android.beltezo_park_android.R;
import com.beltezo.android.beltezo_park_android.base.BaseListFragment;
import com.beltezo.android.beltezo_park_android.model.receive.JsonParkOrderModel;
import com.beltezo.android.beltezo_park_android.presenter.ParkOrderPresenter;
import com.beltezo.android.beltezo_park_android.ui.adapter.RecordsAdapter;
import com.beltezo.android.beltezo_park_android.ui.iview.IParkOrderView;

import java.util.ArrayList;
import java.util.List;

public class TransactionRecordsFragment extends BaseListFragment<ParkOrderPresenter> implements IParkOrderView {
    private RecordsAdapter recordsAdapter;
    /**
     * Accumulates every order loaded so far; the adapter receives this same list after each
     * response.
     */
    private List<Object> list;
    public static TransactionRecordsFragment newInstance() {
        Bundle args = new Bundle();
        TransactionRecordsFragment fragment = new TransactionRecordsFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public ParkOrderPresenter initPresenter() {
        return new ParkOrderPresenter();
    }

    @Override
    protected void initDate() {
        initPullToRefreshListView(R.id.list_view);
        recordsAdapter = new RecordsAdapter(mContext);
        listView.setAdapter(recordsAdapter);
        list = new ArrayList<Object>();
        // Closed by onSuccess or onFail when the first request returns.
        showLoading("加载中", true);
        getAll();
    }
    @Override
    protected void getAll() {
        presenter.getParkOrder(page,SIZE_OF_PAGE);
    }
    @Override
    protected void getNext() {
        presenter.getParkOrderMore(page,SIZE_OF_PAGE);
    }
    @Override
    public void onSuccess(JsonParkOrderModel jsonParkOrderModel) {
        // A first-page response clears the earlier orders, so a refresh starts over.
        list.clear();
        hideLoading();
        listView.onRefreshComplete();
        list.addAll(jsonParkOrderModel.results.orders);
        recordsAdapter.setObjects(list);
        count = jsonParkOrderModel.results.orders.size();
        // The empty view is set only from a first-page response.
        if(count == 0){
            listView.setEmptyView(emptyView);
        }
    }
    @Override
    public void onFail(String str) {
        showToast(str);
        hideLoading();
        listView.onRefreshComplete();
    }

    @Override
    public void onMoreSuccess(JsonParkOrderModel jsonParkOrderModel) {
        list.addAll(jsonParkOrderModel.results.orders);
        recordsAdapter.setObjects(list);
        listView.onRefreshComplete();
        // count holds only this page's size; no empty view is set here, so an empty later page
        // leaves the list as it is.
        count = jsonParkOrderModel.results.orders.size();
    }
    @Override
    protected int initLayout() {
        return R.layout.fragment_park_car;
    }

}
