/*
 * Pull-to-refresh list of the user's parking records, driven by ParkRecordPresenter through the
 * IParkRecordView callbacks. initDate wires the list and adapter, shows the loading dialog and
 * asks for the first page. getAll and getNext ask the presenter for a fresh page or a further page
 * using the inherited page and SIZE_OF_PAGE. onSuccess replaces the shared list and onMoreSuccess
 * appends to it; both push the whole list to the adapter and end the refresh, while onFail only
 * reports the message and ends it. A tapped record opens RecordsInfoActivity.
 */
package com.beltezo.android.beltezo_park_android.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.beltezo.android.beltezo_park_android.R;
import com.beltezo.android.beltezo_park_android.base.BaseListFragment;
import com.beltezo.android.beltezo_park_android.model.receive.JsonParkRecordList;
import com.beltezo.android.beltezo_park_android.model.receive.JsonParkRecordModel;
import com.beltezo.android.beltezo_park_android.presenter.ParkRecordPresenter;
import com.beltezo.android.beltezo_park_android.ui.activity.RecordsInfoActivity;
import com.beltezo.android.beltezo_park_android.ui.adapter.RecordsAdapter;
import com.beltezo.android.beltezo_park_android.ui.iview.IParkRecordView;

import java.util.ArrayList;
import java.util.List;

public class ParkRecordFragment extends BaseListFragment<ParkRecordPresenter> implements IParkRecordView {

    private RecordsAdapter recordsAdapter;
    /**
     * Holds every record loaded so far; the adapter is given this same list after each page.
     */
    private List<Object> list;

    @Override
    protected int initLayout() {
        return R.layout.fragment_park_car;
    }

    public static ParkRecordFragment newInstance() {
        Bundle args = new Bundle();
        ParkRecordFragment fragment = new ParkRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ParkRecordPresenter initPresenter() {
        return new ParkRecordPresenter();
    }

    @Override
    protected void initDate() {
        initPullToRefreshListView(R.id.list_view);
        recordsAdapter = new RecordsAdapter(mContext);
        listView.setAdapter(recordsAdapter);
        list = new ArrayList<Object>();
        // The dialog is closed by onSuccess or onFail, whichever answers the first request.
        showLoading("加载中", true);
        getAll();
    }

    @Override
    protected void getAll() {
        presenter.getParkRecord(page, SIZE_OF_PAGE);
    }

    @Override
    protected void getNext() {
        presenter.getParkRecordMore(page, SIZE_OF_PAGE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);

        // The adapter's items must be JsonParkRecordList entries; any other type fails this cast.
        JsonParkRecordList jsonParkRecordList = (JsonParkRecordList)parent.getItemAtPosition(position);
        Intent intent = new Intent();
        intent.setClass(getContext(), RecordsInfoActivity.class);
        // Type 2 records show the parking name alone; any other type appends the parking number
        // and 号, so name A with number 12 becomes A12号.
        if (jsonParkRecordList.type==2){
            intent.putExtra("parkingName",jsonParkRecordList.parkingName);
        }else{
            intent.putExtra("parkingName",jsonParkRecordList.parkingName+jsonParkRecordList.parkingNo+"号");
        }
        intent.putExtra("parkingMessageId",jsonParkRecordList.parkingMessageId);
        intent.putExtra("vehicleNo",jsonParkRecordList.vehicleNo);
        startActivity(intent);
    }

    @Override
    public void onSuccess(JsonParkRecordModel jsonParkRecordModel) {
        // A first-page response replaces the list instead of extending it, so a pull-to-refresh
        // starts over.
        list.clear();
        hideLoading();
        list.addAll(jsonParkRecordModel.results.passengerParkingMessages);
        recordsAdapter.setObjects(list);
        listView.onRefreshComplete();
        // count records the size of this response only, not of the whole list.
        count = jsonParkRecordModel.results.passengerParkingMessages.size();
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
    public void onMoreSuccess(JsonParkRecordModel jsonParkRecordModel) {
        // Pages are appended in arrival order, with no check for duplicates.
        list.addAll(jsonParkRecordModel.results.passengerParkingMessages);
        recordsAdapter.setObjects(list);
        listView.onRefreshComplete();
        count = jsonParkRecordModel.results.passengerParkingMessages.size();
        if(count == 0){
            listView.setEmptyView(emptyView);
        }
    }
}
