/*
 * Screen that binds a driver name and plate through BindCarPresenter. onCreate asks for past
 * plates, shown in a list whose picks copy a plate into the plate field. The button checks both
 * fields, shows a loading dialog and sends the name, the plate and the stored user's current
 * plate. The presenter answers through the IBindCarView callbacks, which close the dialog and then
 * either leave the screen or show the error.
 */
package com.beltezo.android.beltezo_park_android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.beltezo.android.beltezo_park_android.R;
import com.beltezo.android.beltezo_park_android.model.db.UserInfo;
import com.beltezo.android.beltezo_park_android.model.receive.JsonBindCarHistoryModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonBindCarModel;
import com.beltezo.android.beltezo_park_android.presenter.BindCarPresenter;
import com.beltezo.android.beltezo_park_android.ui.BaseActivity;
import com.beltezo.android.beltezo_park_android.ui.adapter.BindCarHistoryAdapter;
import com.beltezo.android.beltezo_park_android.ui.iview.IBindCarView;

import org.litepal.crud.DataSupport;

/**
 * 绑定车辆: driver name and plate, earlier plates to pick from. After a login it goes on to Main.
 */
public class BindCarActivity extends BaseActivity<BindCarPresenter> implements IBindCarView, View.OnClickListener {

    private EditText bind_car_name_et;
    private EditText bind_car_plate_et;
    private BindCarHistoryAdapter adapter;

    @Override
    public BindCarPresenter initPresenter() {
        return new BindCarPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_car);
        initToolbar(R.string.bind_car_title, true);
        bind_car_name_et = (EditText) findViewById(R.id.bind_car_name_et);
        bind_car_plate_et = (EditText) findViewById(R.id.bind_car_plate_et);
        findViewById(R.id.bind_car_btn).setOnClickListener(this);
        adapter = new BindCarHistoryAdapter(this);
        adapter.setHistoryUser(new BindCarHistoryAdapter.HistoryUser() {
            @Override
            public void onUser(String history) {
                bind_car_plate_et.setText(history);
            }
        });
        ((ListView) findViewById(R.id.bind_car_list)).setAdapter(adapter);
        // The result arrives in onHistorySuccess; the adapter is set before this call so it exists
        // by then.
        presenter.getHistory();
    }

    @Override
    public void onClick(View v) {
        String name = bind_car_name_et.getText().toString().trim();
        String plate = bind_car_plate_et.getText().toString().trim();
        // Both values are trimmed first, so input made only of spaces counts as empty.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(plate)) {
            showToast(getString(R.string.bind_car_empty));
            return;
        }
        showLoading("绑定中", true);
        // findLast returns the newest UserInfo row, or null when none is stored, and then
        // getCarNumber throws; a user must be saved before this runs.
        String oldPlate = DataSupport.findLast(UserInfo.class).getCarNumber();
        // A null stored plate is sent as an empty string.
        presenter.bindCar(name, plate, oldPlate == null ? "" : oldPlate);
    }

    @Override
    public void onBindSuccess(JsonBindCarModel model) {
        hideLoading();
        // The default false covers the user centre, which passes false, so binding there just
        // closes this screen.
        if (getIntent().getBooleanExtra(LoginActivity.IS_LOGIN, false)) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra(LoginActivity.IS_LOGIN, true);
            // NEW_TASK with CLEAR_TASK removes every activity below, so Back from MainActivity
            // leaves the app instead of returning to login or this screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onBindFail(String msg) {
        hideLoading();
        // An empty or null message shows no toast; only the dialog is closed.
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
        }
    }

    @Override
    public void onHistorySuccess(JsonBindCarHistoryModel model) {
        // model.results is read without a null check, so the presenter must deliver a filled
        // results object.
        adapter.setHistories(model.results.vehicleNos);
    }
}
