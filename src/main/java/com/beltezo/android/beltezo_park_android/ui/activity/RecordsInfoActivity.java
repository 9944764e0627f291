/*
 * Shows the details of one parking charge record. onCreate fills the lot name and plate number
 * straight from the launching intent, shows a loading dialog and asks the presenter for the record
 * by the "parkingMessageId" extra. The presenter then calls back onSuccess or onFail through the
 * view interface. onSuccess fills the payment list adapter, the start and end times, the amount
 * with a trailing ".00" removed, and the parked time split into hours and minutes.
 */
package com.beltezo.android.beltezo_park_android.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.beltezo.android.beltezo_park_android.R;
import com.beltezo.android.beltezo_park_android.model.receive.JsonRecordsModel;
import com.beltezo.android.beltezo_park_android.presenter.RecordsInfoPresenter;
import com.beltezo.android.beltezo_park_android.ui.BaseActivity;
import com.beltezo.android.beltezo_park_android.ui.adapter.RecordsInfoAdapter;
import com.beltezo.android.beltezo_park_android.ui.iview.IRecordsInfoView;
import com.beltezo.android.beltezo_park_android.ui.view.MyListviewScrollview;
import com.beltezo.android.beltezo_park_android.util.CommonUtils;

/**
 * 消费记录详情
 */

public class RecordsInfoActivity extends BaseActivity<RecordsInfoPresenter> implements IRecordsInfoView {

    private TextView park_car_title;
    private TextView park_car_num;
    private TextView park_car_start_time;
    private TextView park_car_end_time;
    private TextView park_car_park_time;
    private TextView park_car_money;
    private MyListviewScrollview listviewScrollview;

    private RecordsInfoAdapter adapter;


    @Override
    public RecordsInfoPresenter initPresenter() {
        return new RecordsInfoPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_records_info);
        initToolbar("消费详情",true);
        park_car_title = (TextView) findViewById(R.id.park_car_title);
        park_car_num = (TextView) findViewById(R.id.park_car_num);
        park_car_start_time = (TextView) findViewById(R.id.park_car_start_time);
        park_car_end_time = (TextView) findViewById(R.id.park_car_end_time);
        park_car_park_time = (TextView) findViewById(R.id.park_car_park_time);
        park_car_money = (TextView) findViewById(R.id.park_car_money);
        listviewScrollview = (MyListviewScrollview) findViewById(R.id.park_car_list);

        // A missing extra yields id 0, which is still sent to the presenter.
        int parkingRecordId = getIntent().getIntExtra("parkingMessageId",0);
        String parkingName = getIntent().getStringExtra("parkingName");
        String vehicleNo = getIntent().getStringExtra("vehicleNo");
        park_car_title.setText(parkingName);
        park_car_num.setText(vehicleNo);

        showLoading("加载中",true);
        presenter.getInfo(parkingRecordId);

        adapter = new RecordsInfoAdapter(this);
        listviewScrollview.setAdapter(adapter);

    }

    @Override
    public void onSuccess(JsonRecordsModel model) {
        hideLoading();
        adapter.setInfoLists(model.results.payList);

        park_car_start_time.setText(model.results.startDate);
        park_car_end_time.setText(model.results.endDate);

        // A formatted amount of "12.00" is shown as "12元", while "12.50" stays "12.50元".
        String moneyFormat = CommonUtils.moneyFormat(model.results.amount);
        if (moneyFormat.endsWith(".00")) {
            moneyFormat = moneyFormat.replace(".00","");
        }
        park_car_money.setText(moneyFormat + "元");

        // Whole hours show only hours: 120 gives "2小时", 60 gives "1小时" and 0 gives "0小时". Over an
        // hour with a remainder shows both parts, so 135 gives "2小时15分钟". Anything else below 60
        // shows minutes only, so 45 gives "45分钟".
        int minute = model.results.minute;
        int i = minute % 60;
        if (i == 0) {
            park_car_park_time.setText(minute / 60 + "小时");
        } else if (minute  > 60){
            park_car_park_time.setText(minute / 60 + "小时" + i + "分钟");
        } else {
            park_car_park_time.setText(minute + "分钟");
        }
    }

    @Override
    public void onFail(String msg) {
        // Ends the loading started in onCreate and shows the presenter's message. The name and
        // plate fields keep the values taken from the intent.
        hideLoading();
        showToast(msg);
    }
}
