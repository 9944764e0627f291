/*
 * Lets a driver prepay parking time for a space and, when no space number was passed in, bind the
 * car to that space after paying. onCreate picks one of three screen modes from intent extras, and
 * each mode ends in getWallet, which loads per-duration prices, a sessionId and the wallet balance
 * for a parking lot id. Picking a priced option sets timeBean; the pay button opens
 * WalletActionSheetDialog, and its onPay callback either starts an Alipay recharge or pays from
 * the wallet. Both routes reach paySuccess, which either closes the screen or binds the space and
 * opens ParkCarActivity. The shared fields parkLogId, sessionId, timeBean and showMoney carry
 * state between these asynchronous steps.
 */
package com.beltezo.android.beltezo_park_android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridatra.android.pay.ali.AlipayUtil;
import com.beltezo.android.beltezo_park_android.R;
import com.beltezo.android.beltezo_park_android.biz.CheckParkNoBiz;
import com.beltezo.android.beltezo_park_android.biz.OnPostListener;
import com.beltezo.android.beltezo_park_android.biz.ParkPriceBiz;
import com.beltezo.android.beltezo_park_android.biz.ParkingLotBiz;
import com.beltezo.android.beltezo_park_android.biz.WalletPayBiz;
import com.beltezo.android.beltezo_park_android.biz.impl.CheckParkNoBizImpl;
import com.beltezo.android.beltezo_park_android.biz.impl.ParkPriceBizImpl;
import com.beltezo.android.beltezo_park_android.biz.impl.ParkingLotBizImpl;
import com.beltezo.android.beltezo_park_android.biz.impl.WalletPayBizImpl;
import com.beltezo.android.beltezo_park_android.model.SurplusTimeBean;
import com.beltezo.android.beltezo_park_android.model.db.UserInfo;
import com.beltezo.android.beltezo_park_android.model.post.PostCheckParkNoModel;
import com.beltezo.android.beltezo_park_android.model.post.PostGetParkintLotModel;
import com.beltezo.android.beltezo_park_android.model.post.PostParkPriceModel;
import com.beltezo.android.beltezo_park_android.model.post.PostWalletPayModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonAlipayUnifiedOrderResult;
import com.beltezo.android.beltezo_park_android.model.receive.JsonBindParkModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonCheckParkNoModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonParkingLotModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonParkingPriceModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonPassengerMyWalletRechargeResult;
import com.beltezo.android.beltezo_park_android.model.receive.JsonSearchParkModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonSurplusTimeModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonWalletPayModel;
import com.beltezo.android.beltezo_park_android.presenter.BindParkPresenter;
import com.beltezo.android.beltezo_park_android.presenter.ChargePayPresenter;
import com.beltezo.android.beltezo_park_android.ui.BaseActivity;
import com.beltezo.android.beltezo_park_android.ui.GridViewForScroll;
import com.beltezo.android.beltezo_park_android.ui.adapter.SurplusTimeAdapter;
import com.beltezo.android.beltezo_park_android.ui.iview.IBindParkView;
import com.beltezo.android.beltezo_park_android.ui.iview.IChargePayView;
import com.beltezo.android.beltezo_park_android.ui.view.dialog.WalletActionSheetDialog;
import com.beltezo.android.beltezo_park_android.util.BusSharePre;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

/**
 * Serves as the view for two presenters at once: ChargePayPresenter (the base-class presenter, for
 * surplus time and Alipay recharge) and BindParkPresenter (for binding a space). It also receives
 * grid clicks from SurplusTimeAdapter and the chosen pay type from the action sheet.
 */
public class SurplusTimePayActivity extends BaseActivity<ChargePayPresenter> implements View.OnClickListener, IChargePayView, SurplusTimeAdapter.onItmClick, WalletActionSheetDialog.onPayType, IBindParkView {

    private TextView surplus_time_text, pay_ali_text, tv_park_name, tv_park_num, tv_park_id, note_text;
    private TextView start_park_place;
    private EditText start_park_place_num;
    private SurplusTimeAdapter adapter;
    private ParkPriceBiz priceBiz;
    private WalletPayBiz biz;
    private BindParkPresenter parkPresenter;
    private CheckParkNoBiz parkNoBiz;
    private ParkingLotBiz parkingLotBiz;
    /**
     * The duration option the user last clicked; it stays null until an option is clicked after
     * prices have loaded.
     */
    private SurplusTimeBean timeBean;
    private LinearLayout start_park_place_ll2, start_park_place_ll;
    private WalletActionSheetDialog sheetDialog;
    private String parkName;
    private String parkNum;
    /**
     * Lot id from the latest getWallet call; the space check, wallet payment, recharge and bind
     * requests all read it.
     */
    private int parkLogId;
    /**
     * Session id returned with the prices; it is sent again with the recharge, wallet payment and
     * bind requests.
     */
    private String sessionId = "";
    /**
     * True only after a price request succeeds; the pay checks use it to choose between showing
     * errorMessage and asking the user to pick an amount.
     */
    private boolean showMoney = false;

    /**
     * Builds the business helpers and a second presenter for binding, attached to this activity as
     * its view; the returned ChargePayPresenter becomes the base-class presenter field used below.
     */
    @Override
    public ChargePayPresenter initPresenter() {
        priceBiz = new ParkPriceBizImpl();
        biz = new WalletPayBizImpl();
        parkPresenter = new BindParkPresenter();
        parkPresenter.attach(this);
        parkNoBiz = new CheckParkNoBizImpl();
        parkingLotBiz = new ParkingLotBizImpl();
        return new ChargePayPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surplus_time_pay);
        initToolbar(R.string.prepaid_lone_time, true);
        GridViewForScroll gridView = (GridViewForScroll) findViewById(R.id.grid_view);
        TextView customerService = (TextView) findViewById(R.id.customer_service);
        start_park_place = (TextView) findViewById(R.id.start_park_place);
        start_park_place_ll2 = (LinearLayout) findViewById(R.id.start_park_place_ll2);
        start_park_place_ll = (LinearLayout) findViewById(R.id.start_park_place_ll);
        tv_park_name = (TextView) findViewById(R.id.tv_park_name);
        tv_park_num = (TextView) findViewById(R.id.tv_park_num);
        tv_park_id = (TextView) findViewById(R.id.tv_park_id);
        start_park_place_num = (EditText) findViewById(R.id.start_park_place_num);
        surplus_time_text = (TextView) findViewById(R.id.surplus_time_text);
        pay_ali_text = (TextView) findViewById(R.id.pay_ali_text);
        note_text = (TextView) findViewById(R.id.note_text);
        // Label for plain recharge; the bind mode later changes it to "recharge and bind".
        pay_ali_text.setText("充值");
        customerService.setOnClickListener(this);
        pay_ali_text.setOnClickListener(this);

        adapter = new SurplusTimeAdapter(this);
        gridView.setAdapter(adapter);
        // A transparent selector removes the grid's default press highlight, so only the adapter
        // draws the selection.
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter.setOnItmClick(this);

        parkName = getIntent().getStringExtra("PARK_TITLE");
        parkNum = getIntent().getStringExtra("PARK_NUM");

        TextView parkNumberView = (TextView) findViewById(R.id.park_number);
        // LitePal's findLast loads the most recently stored UserInfo row; its car number fills
        // several labels below.
        UserInfo userInfo = DataSupport.findLast(UserInfo.class);
        parkNumberView.setText(userInfo.getCarNumber());
        List<SurplusTimeBean> timeBeans = new ArrayList<>();

        // The six durations are in hours (1, 2, 3, 5, 8, 12), with price 0 until real prices
        // arrive; getWallet rebuilds the same list in the same order, matching prices by index.
        SurplusTimeBean bean1 = new SurplusTimeBean(1, 0);
        SurplusTimeBean bean2 = new SurplusTimeBean(2, 0);
        SurplusTimeBean bean3 = new SurplusTimeBean(3, 0);
        SurplusTimeBean bean4 = new SurplusTimeBean(5, 0);
        SurplusTimeBean bean5 = new SurplusTimeBean(8, 0);
        SurplusTimeBean bean6 = new SurplusTimeBean(12, 0);
        timeBeans.add(bean1);
        timeBeans.add(bean2);
        timeBeans.add(bean3);
        timeBeans.add(bean4);
        timeBeans.add(bean5);
        timeBeans.add(bean6);

        sheetDialog = new WalletActionSheetDialog(this);
        adapter.setTimeBeans(timeBeans, false);

        // Three modes: "isSecondRecharge" equal to "true" shows a summary of an already bound
        // space; otherwise a missing PARK_NUM lets the user type a space number to bind, and a
        // present PARK_NUM fixes the space and loads its remaining time.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("isSecondRecharge"))) {
            if (getIntent().getStringExtra("isSecondRecharge").equals("true")) {
                start_park_place_ll2.setVisibility(View.VISIBLE);
                start_park_place_ll.setVisibility(View.GONE);
                tv_park_name.setText(getIntent().getStringExtra("parkName"));
                String surplusTime = getIntent().getStringExtra("surplusTime");
                // A string containing the word for overtime has that word replaced with a minus
                // sign, so it matches the negative form timeFormat produces.
                if (surplusTime.contains("超时")) {
                    surplusTime = surplusTime.replace("超时", "-");
                }
                surplus_time_text.setText("当前剩余时长" + surplusTime);
                tv_park_id.setText("车位号：" + getIntent().getStringExtra("parkId"));
                tv_park_num.setText(userInfo.getCarNumber());
                // This mode reads the lot id from the "parkLotId" extra, while the fixed-number
                // mode reads "PARK_LOT_ID"; a missing extra gives 0.
                getWallet(getIntent().getIntExtra("parkLotId", 0));
            } else {
                start_park_place_ll2.setVisibility(View.GONE);
                start_park_place_ll.setVisibility(View.VISIBLE);
                // With no space number passed in, the user types one, and paying will also bind
                // it.
                if (TextUtils.isEmpty(parkNum)) {
                    note_text.setText("注: 车位号由6位数字组成");
                    pay_ali_text.setText("充值并绑定");
                    start_park_place_num.setEnabled(true);
                    surplus_time_text.setVisibility(View.GONE);
                    parkNumberView.setVisibility(View.GONE);
                    start_park_place.setText(userInfo.getCarNumber());
                    start_park_place_num.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Only a full six-digit number triggers the lot lookup. The loading
                            // indicator shown here is not hidden on lookup success, because
                            // getWallet's own callbacks hide it.
                            if (start_park_place_num.getText().toString().length() == 6) {
                                showLoading("加载中", true);
                                PostGetParkintLotModel postModel = new PostGetParkintLotModel();

                                postModel.datas.parkingNo = start_park_place_num.getText().toString();
                                postModel.datas.passengerId = BusSharePre.getUserId();
                                postModel.sign();
                                parkingLotBiz.getParkLot(postModel, new OnPostListener<JsonParkingLotModel>() {
                                    @Override
                                    public void onSuccess(JsonParkingLotModel result) {
                                        // The looked-up lot id drives the price request. The lot
                                        // name goes into surplus_time_text, which onBindSuccess
                                        // later forwards as PARK_TITLE.
                                        getWallet(result.results.parkingLotId);
                                        surplus_time_text.setVisibility(View.VISIBLE);
                                        surplus_time_text.setText(result.results.parkingLotName);
                                        // The server message is kept so the pay checks can show it
                                        // if prices never load.
                                        errorMessage = result.msg;
                                    }

                                    @Override
                                    public void onFailue(String msg) {
                                        hideLoading();
                                        errorMessage = msg;
                                        showToast(msg);
                                    }
                                });
                            } else if (start_park_place_num.getText().toString().length() == 5) {
                                adapter.setTimeBeans(timeBeans, false);
                                surplus_time_text.setVisibility(View.GONE);
                            }
                        }
                    });
                    start_park_place_num.setEnabled(true);
                } else {
                    note_text.setText("");
                    pay_ali_text.setText("充值");
                    start_park_place_num.setText(parkNum);
                    surplus_time_text.setVisibility(View.VISIBLE);
                    // The remaining-time result comes back through onSurplusSuccess, which hides
                    // the loading indicator and formats the minutes.
                    presenter.getSurplusTime();
                    showLoading("加载中", true);
                    getWallet(getIntent().getIntExtra("PARK_LOT_ID", 0));
                    start_park_place.setText(parkName);
                    start_park_place_num.setEnabled(false);
                }
            }
        } else {
            start_park_place_ll2.setVisibility(View.GONE);
            start_park_place_ll.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(parkNum)) {
                note_text.setText("注: 车位号由6位数字组成");
                pay_ali_text.setText("充值并绑定");
                start_park_place_num.setEnabled(true);
                surplus_time_text.setVisibility(View.GONE);
                parkNumberView.setVisibility(View.GONE);
                start_park_place.setText(userInfo.getCarNumber());
                start_park_place_num.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (start_park_place_num.getText().toString().length() == 6) {
                            showLoading("加载中", true);
                            PostGetParkintLotModel postModel = new PostGetParkintLotModel();

                            postModel.datas.parkingNo = start_park_place_num.getText().toString();
                            postModel.datas.passengerId = BusSharePre.getUserId();
                            postModel.sign();
                            parkingLotBiz.getParkLot(postModel, new OnPostListener<JsonParkingLotModel>() {
                                @Override
                                public void onSuccess(JsonParkingLotModel result) {
                                    getWallet(result.results.parkingLotId);
                                    surplus_time_text.setVisibility(View.VISIBLE);
                                    surplus_time_text.setText(result.results.parkingLotName);
                                    errorMessage = result.msg;
                                }

                                @Override
                                public void onFailue(String msg) {
                                    hideLoading();
                                    errorMessage = msg;
                                    showToast(msg);
                                }
                            });
                        } else if (start_park_place_num.getText().toString().length() == 5) {
                            adapter.setTimeBeans(timeBeans, false);
                            surplus_time_text.setVisibility(View.GONE);
                        }
                    }
                });
                start_park_place_num.setEnabled(true);
            } else {
                note_text.setText("");
                pay_ali_text.setText("充值");
                start_park_place_num.setText(parkNum);
                surplus_time_text.setVisibility(View.VISIBLE);
                presenter.getSurplusTime();
                showLoading("加载中", true);
                getWallet(getIntent().getIntExtra("PARK_LOT_ID", 0));
                start_park_place.setText(parkName);
                start_park_place_num.setEnabled(false);
            }
        }

        // Handles the keyboard's GO, DONE, SEARCH or NEXT action on the space number field in
        // every mode.
        start_park_place_num.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_NEXT) {
                    InputMethodManager inputManager = (InputMethodManager) textView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputManager != null) {
                        boolean isOpen = inputManager.isActive();
                        if (isOpen) {
                            // The keyboard is hidden only if the input method reports it is
                            // active.
                            inputManager.hideSoftInputFromWindow(textView.getApplicationWindowToken(), 0);
                        }
                    }
                    // Repeats the lookup for a six-digit number, so the user can retry the same
                    // number; the text watcher fires only when the text changes.
                    if (start_park_place_num.getText().toString().length() == 6) {
                        showLoading("加载中", true);
                        PostGetParkintLotModel postModel = new PostGetParkintLotModel();

                        postModel.datas.parkingNo = start_park_place_num.getText().toString();
                        postModel.datas.passengerId = BusSharePre.getUserId();
                        postModel.sign();
                        parkingLotBiz.getParkLot(postModel, new OnPostListener<JsonParkingLotModel>() {
                            @Override
                            public void onSuccess(JsonParkingLotModel result) {
                                getWallet(result.results.parkingLotId);
                                surplus_time_text.setVisibility(View.VISIBLE);
                                surplus_time_text.setText(result.results.parkingLotName);
                                errorMessage = result.msg;
                            }

                            @Override
                            public void onFailue(String msg) {
                                hideLoading();
                                errorMessage = msg;
                                showToast(msg);
                            }
                        });
                    }
                    // Returning true consumes the action so the default IME behaviour does not
                    // also run; other actions return false.
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 获取钱包数据
     */
    private void getWallet(Integer parkLotId) {
        // Each call re-registers this activity as the dialog's pay-type listener before prices are
        // requested.
        sheetDialog.setOnPayType(this);
        // Stored before the request so later steps use this lot even if the request fails.
        parkLogId = parkLotId;
        PostParkPriceModel priceModel = new PostParkPriceModel();
        priceModel.datas.parkingLotId = parkLogId;
        priceModel.datas.passengerId = BusSharePre.getUserId();
        priceModel.sign();
        priceBiz.onParkPrice(priceModel, new OnPostListener<JsonParkingPriceModel>() {
            @Override
            public void onSuccess(JsonParkingPriceModel result) {
                hideLoading();
                // The session id from this response replaces any earlier one and is sent with
                // later pay and bind requests.
                sessionId = result.results.sessionId;
                List<Double> prices = result.results.prices;
                List<SurplusTimeBean> timeBeans = new ArrayList<>();

                // Price index i belongs to the i-th duration: 0→1h, 1→2h, 2→3h, 3→5h, 4→8h, 5→12h.
                // The response must carry at least six prices in that order.
                SurplusTimeBean bean1 = new SurplusTimeBean(1, prices.get(0));
                SurplusTimeBean bean2 = new SurplusTimeBean(2, prices.get(1));
                SurplusTimeBean bean3 = new SurplusTimeBean(3, prices.get(2));
                SurplusTimeBean bean4 = new SurplusTimeBean(5, prices.get(3));
                SurplusTimeBean bean5 = new SurplusTimeBean(8, prices.get(4));
                SurplusTimeBean bean6 = new SurplusTimeBean(12, prices.get(5));
                timeBeans.add(bean1);
                timeBeans.add(bean2);
                timeBeans.add(bean3);
                timeBeans.add(bean4);
                timeBeans.add(bean5);
                timeBeans.add(bean6);

                // Marks prices as loaded before the grid is redrawn with the real amounts.
                showMoney = true;
                adapter.setTimeBeans(timeBeans, true);
                // The wallet balance from the same response goes to the action sheet.
                sheetDialog.setMyMoney(result.results.wallet);
            }

            @Override
            public void onFailue(String msg) {
                showToast(msg);
                hideLoading();
                // A failed price load leaves showMoney false, so pressing pay shows errorMessage
                // instead of opening the sheet.
                showMoney = false;
            }
        });
    }

    /**
     * The last lot-lookup message; on success it holds the server's msg, on failure the failure
     * text.
     */
    private String errorMessage;

    /**
     * 时间转换
     */
    private void timeFormat(int parkTime) {
        // Converts minutes to an hours/minutes label. Examples: 120 gives "2小时"; 125 gives 125 %
        // 60 = 5, and 125 > 60, so "2小时5分钟"; 45 gives "45分钟".
        if (parkTime > 0) {
            int time = parkTime % 60;
            if (time == 0) {
                surplus_time_text.setText("当前剩余时长" + parkTime / 60 + "小时");
            } else if (parkTime > 60) {
                surplus_time_text.setText("当前剩余时长" + parkTime / 60 + "小时" + time + "分钟");
            } else {
                surplus_time_text.setText("当前剩余时长" + parkTime + "分钟");
            }
        } else {
            // Negative values (overtime) use the absolute value with a leading minus. Example: -75
            // gives 75 % 60 = 15, so "-1小时15分钟".
            int time = Math.abs(parkTime) % 60;
            if (time == 0) {
                surplus_time_text.setText("当前剩余时长-" + Math.abs(parkTime) / 60 + "小时");
            } else if (Math.abs(parkTime) > 60) {
                surplus_time_text.setText("当前剩余时长-" + Math.abs(parkTime) / 60 + "小时" + Math.abs(parkTime) % 60 + "分钟");
            } else {
                surplus_time_text.setText("当前剩余时长-" + Math.abs(parkTime) + "分钟");
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only the customer service link and the pay button are registered for clicks in this
        // activity.
        switch (view.getId()) {
            case R.id.customer_service:
                callService();
                break;

            case R.id.pay_ali_text:
                // Checks run in order: unloaded prices with no selection show the lookup message;
                // loaded prices with no selection ask the user to pick an amount.
                if (timeBean == null && !showMoney) {
                    showToast(errorMessage);
                    return;
                }
                if (timeBean == null) {
                    showToast("请选择充值金额");
                    return;
                }
                // In the summary mode the space number comes from the "parkId" extra, so the space
                // check below is skipped.
                if (!TextUtils.isEmpty(getIntent().getStringExtra("isSecondRecharge"))) {
                    if (getIntent().getStringExtra("isSecondRecharge").equals("true")) {
                        isSecondRecharge = true;
                        parkNum = getIntent().getStringExtra("parkId");
                    }
                }
                // The space number may only be empty in the summary mode, where the field is
                // hidden.
                if (TextUtils.isEmpty(start_park_place_num.getText().toString()) && !isSecondRecharge) {
                    showToast("请填写车位号");
                } else {
                    // With no space number passed in, the typed number is checked against the
                    // current lot before the pay sheet opens; a failure only shows the message.
                    if (TextUtils.isEmpty(parkNum)) {
                        showLoading("加载中", true);
                        PostCheckParkNoModel model = new PostCheckParkNoModel();
                        model.datas.parkingLotId = parkLogId;
                        model.datas.parkingNo = start_park_place_num.getText().toString();
                        model.sign();
                        parkNoBiz.onCheck(model, new OnPostListener<JsonCheckParkNoModel>() {
                            @Override
                            public void onSuccess(JsonCheckParkNoModel result) {
                                hideLoading();
                                sheetDialog.show();
                                // The chosen amount is set on the sheet after it is shown.
                                sheetDialog.setPayMoney(timeBean.getMoney());
                            }

                            @Override
                            public void onFailue(String msg) {
                                hideLoading();
                                showToast(msg);
                            }
                        });
                    } else {
                        sheetDialog.show();
                        sheetDialog.setPayMoney(timeBean.getMoney());
                    }
                }
                break;
        }
    }

    /**
     * Runs the Alipay order call on a background AsyncTask thread and passes the result map to
     * afterPay on the UI thread.
     */
    void payOrder(final String orderInfo) {
        AsyncTask<String, Integer, Map<String, String>> asyncTask = new AsyncTask<String, Integer, Map<String, String>>() {

            @Override
            protected Map<String, String> doInBackground(String... str) {
                // Stays null if the Alipay call throws; the exception is only printed.
                Map<String, String> result = null;
                try {
                    result = AlipayUtil.payOrder(SurplusTimePayActivity.this, orderInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            protected void onPostExecute(Map<String, String> result) {
                afterPay(result);
                super.onPostExecute(result);
            }
        };

        asyncTask.execute(orderInfo);
    }

    /**
     * Hides the loading indicator, then turns the Alipay result map into a status string using pay
     * type 1.
     */
    void afterPay(Map<String, String> result) {
        hideLoading();
        int payType = 1;
        String status = AlipayUtil.payResult(payType, result);

        // Only "9000" counts as success and continues to paySuccess; "6001" and "8000" show their
        // own tip strings, and any other status shows the failure tip.
        if ("9000".equals(status)) {
            paySuccess();
        } else if ("6001".equals(status)) {
            showToast(getString(R.string.cancle_order_tips));
        } else if ("8000".equals(status)) {
            showToast(getString(R.string.waiting_order_tips));
        } else {
            showToast(getString(R.string.pay_failed_tips));
        }
    }

    /**
     * Shared end point of the Alipay and wallet payment routes.
     */
    public void paySuccess() {
        if (TextUtils.isEmpty(parkNum)) {
            // No space number was passed in, so the payment is followed by binding the typed space
            // with the current lot and session; onBindSuccess or onBindFail completes the flow.
            BusSharePre.setIsParkCar(true);
            parkPresenter.onBindParkSession(parkLogId, start_park_place_num.getText().toString(), sessionId);
        } else {
            // A passed-in or summary-mode space number needs no binding, so the screen closes
            // after a success toast.
            finish();
            showToast("支付成功");
        }
    }

    /**
     * Set to true only in the pay-button handler and never reset to false.
     */
    private boolean isSecondRecharge = false;

    /**
     * Passes the unified order data string to payOrder, which hands it to the Alipay SDK call.
     */
    @Override
    public void onAliPayResult(JsonAlipayUnifiedOrderResult result) {
        payOrder(result.alipayUnifiedorderResponseData);
    }

    /**
     * The one-argument form always passes false as the second argument.
     */
    @Override
    public void showLoading(String msg) {
        showLoading(msg, false);
    }

    /**
     * A wallet recharge result continues the Alipay route by asking the presenter to pay that
     * order number.
     */
    @Override
    public void onSuccess(JsonPassengerMyWalletRechargeResult result) {
        presenter.aliPay(result.orderNumber);
    }

    /**
     * 充值页面获取剩余时间成功
     */
    @Override
    public void onSurplusSuccess(JsonSurplusTimeModel model) {
        // The loading indicator shown before getSurplusTime is hidden whether the server reports
        // success or not.
        hideLoading();
        if (model.success) {
            timeFormat(model.results.surplusTime);
        } else {
            showToast(model.msg);
        }
    }

    /**
     * Shows the error and hides any loading indicator.
     */
    @Override
    public void onError(String msg) {
        showToast(msg);
        hideLoading();
    }

    /**
     * Grid item click from SurplusTimeAdapter. The adapter's showMoney flag overwrites this
     * activity's flag.
     */
    @Override
    public void onClick(int position, SurplusTimeBean timeBean, boolean showMoney) {
        this.showMoney = showMoney;
        // While options are unpriced, the click changes neither the selection nor the pay button.
        if (!showMoney) {
            return;
        }
        pay_ali_text.setVisibility(View.VISIBLE);
        // The price is set on the sheet now, and again when the pay button opens it.
        sheetDialog.setPayMoney(timeBean.getMoney());
        this.timeBean = timeBean;
    }

    /**
     * Runs the same two checks as the pay button before charging, because the sheet's own callback
     * reaches this method directly.
     */
    @Override
    public void onPay(int payType) {
        if (timeBean == null && !showMoney) {
            showToast(errorMessage);
            return;
        }
        if (timeBean == null) {
            showToast("请选择充值金额");
            return;
        }
        payMony(payType);
    }

    /**
     * Pay type 1 starts a wallet recharge through the presenter, which continues through onSuccess
     * and onAliPayResult. Any other value pays from the wallet balance directly.
     */
    private void payMony(int payType) {
        if (payType == 1) {
            presenter.myWalletRechargeSession(timeBean.getMoney(), parkLogId + "", sessionId);
        } else {
            showLoading("支付中", false);
            PostWalletPayModel walletPayModel = new PostWalletPayModel();
            // Converts the chosen hours to minutes; for example, the 5-hour option sends 300.
            walletPayModel.datas.minute = timeBean.getTime() * 60;
            walletPayModel.datas.parkingLotId = parkLogId;
            walletPayModel.datas.sessionId = sessionId;
            walletPayModel.datas.payAmount = timeBean.getMoney();
            walletPayModel.datas.passengerId = BusSharePre.getUserId();
            walletPayModel.sign();
            biz.onWalletPay(walletPayModel, new OnPostListener<JsonWalletPayModel>() {
                @Override
                public void onSuccess(JsonWalletPayModel result) {
                    // The response may arrive after the activity has started closing, so it is
                    // ignored then; on success the loading indicator stays up until binding
                    // finishes or the screen closes.
                    if (isFinishing()) {
                        return;
                    }
                    paySuccess();
                }

                @Override
                public void onFailue(String msg) {
                    if (isFinishing()) {
                        return;
                    }
                    hideLoading();
                    showToast(msg);
                }
            });
        }
    }

    @Override
    public void onSearchSuccess(JsonSearchParkModel model) {

    }

    /**
     * Ignores the result if the activity is already finishing; otherwise it closes the sheet and
     * replaces this screen with ParkCarActivity.
     */
    @Override
    public void onBindSuccess(JsonBindParkModel model) {
        if (isFinishing()) {
            return;
        }
        MainActivity.isForeground = true;
        hideLoading();
        sheetDialog.dismiss();
        // PARK_TITLE takes the lot name shown in surplus_time_text, and PARK_TIME takes the bind
        // response's surplus value; the lot id goes under the "pardId" key.
        startActivity(new Intent(this, ParkCarActivity.class).putExtra("PARK_TITLE", surplus_time_text.getText().toString())
                .putExtra("PARK_NUM", start_park_place_num.getText().toString()).putExtra("pardId", parkLogId)
                .putExtra("PARK_TIME", model.results.surplus));
        finish();
    }

    /**
     * Hides the loading indicator and shows the bind failure; the sheet stays open.
     */
    @Override
    public void onBindFail(String msg) {
        hideLoading();
        showToast(msg);
    }
}
