/*
 * Shows the screen for a car that is currently parked: elapsed time, fee so far and lot name, and
 * lets the user end the session and pay. Intent extras fill the display in onCreate. A receiver
 * for ParkCarActivity.LEAVE_CAR then either refreshes time and fee or closes the screen once
 * parking has ended. The execute button posts a drop-rod request on Session.executorService, and
 * its reply sets the money, minute and parkingLotId fields that the wallet sheet's onPay callback
 * later sends. Payment goes either through the presenter's recharge-then-Alipay chain or through
 * the wallet biz, and both end in paySuccess, which clears the parked flag and closes the
 * activity.
 */
package com.beltezo.android.beltezo_park_android.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pridatra.android.pay.ali.AlipayUtil;
import com.beltezo.android.http.HttpConnectRest_;
import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.beltezo_park_android.R;
import com.beltezo.android.beltezo_park_android.app.Session;
import com.beltezo.android.beltezo_park_android.base.Dictionarys;
import com.beltezo.android.beltezo_park_android.biz.OnPostListener;
import com.beltezo.android.beltezo_park_android.biz.WalletPayBiz;
import com.beltezo.android.beltezo_park_android.biz.impl.WalletPayBizImpl;
import com.beltezo.android.beltezo_park_android.model.db.UserInfo;
import com.beltezo.android.beltezo_park_android.model.post.PostDropRodModel;
import com.beltezo.android.beltezo_park_android.model.post.PostWalletPayModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonAlipayUnifiedOrderResult;
import com.beltezo.android.beltezo_park_android.model.receive.JsonDropRodModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonParkStatusResults;
import com.beltezo.android.beltezo_park_android.model.receive.JsonPassengerMyWalletRechargeResult;
import com.beltezo.android.beltezo_park_android.model.receive.JsonSurplusTimeModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonWalletPayModel;
import com.beltezo.android.beltezo_park_android.presenter.ChargePayPresenter;
import com.beltezo.android.beltezo_park_android.ui.BaseActivity;
import com.beltezo.android.beltezo_park_android.ui.iview.IChargePayView;
import com.beltezo.android.beltezo_park_android.ui.view.CircleTransform;
import com.beltezo.android.beltezo_park_android.ui.view.dialog.WalletActionSheetDialog;
import com.beltezo.android.beltezo_park_android.util.BusSharePre;
import com.beltezo.android.beltezo_park_android.util.CommonUtils;
import com.squareup.picasso.Picasso;

import java.util.Map;
import java.util.concurrent.Future;

import org.litepal.crud.DataSupport;

/**
 * Acts as its own click listener, as the presenter's view callback target and as the pay-type
 * listener of the wallet action sheet.
 */
public class ParkCarRotActivity extends BaseActivity<ChargePayPresenter> implements View.OnClickListener, IChargePayView, WalletActionSheetDialog.onPayType {


    private ImageView iv_user_icon;
    private TextView start_park_time, start_time_park;
    private TextView start_park_money;
    private TextView start_park_place;
    private UserInfo userInfo;
    private LeaveReceiver leaveReceiver;
    private Future future;
    private boolean isStop;
    /**
     * money, minute and parkingLotId are written only by the drop-rod reply in onClick and read by
     * onPay, so they stay at zero until that reply has arrived.
     */
    private double money;
    private int minute;
    private int parkingLotId;
    /**
     * Replaced in onCreate by the sessionId extra, which is null rather than empty when the extra
     * is absent.
     */
    private String sessionId = "";
    private WalletActionSheetDialog sheetDialog;

    /**
     * Built in initPresenter and used only for the wallet payment branch of onPay.
     */
    private WalletPayBiz biz;
    /**
     * Starts at 0, so the first back press is always more than 2000 ms after it and shows the exit
     * hint.
     */
    private long exitTime = 0;

    @Override
    public ChargePayPresenter initPresenter() {
        // Created alongside the presenter; onPay's wallet branch dereferences it.
        biz = new WalletPayBizImpl();
        return new ChargePayPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_park_car_rot);

        iv_user_icon = (ImageView) findViewById(R.id.iv_user_icon);
        start_park_time = (TextView) findViewById(R.id.start_park_time);
        start_park_money = (TextView) findViewById(R.id.start_park_money);
        ImageView iv_new_message = (ImageView) findViewById(R.id.iv_new_message);
        start_park_place = (TextView) findViewById(R.id.start_park_place);
        TextView customer_service = (TextView) findViewById(R.id.customer_service);
        start_time_park = (TextView) findViewById(R.id.start_time_park);
        TextView tv_execute = (TextView) findViewById(R.id.button1);

        iv_user_icon.setOnClickListener(this);
        iv_new_message.setOnClickListener(this);
        customer_service.setOnClickListener(this);
        tv_execute.setOnClickListener(this);

        // Registered here and unregistered in onDestroy, so broadcasts are handled for the whole
        // life of the activity, even while it is stopped.
        leaveReceiver = new LeaveReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ParkCarActivity.LEAVE_CAR);
        registerReceiver(leaveReceiver, intentFilter);

        // Lot name and start time come straight from extras; a missing extra gives null, which
        // TextView shows as empty.
        start_park_place.setText(getIntent().getStringExtra("parkingName"));
        start_time_park.setText(getIntent().getStringExtra("parkingTime"));
        sessionId = getIntent().getStringExtra("sessionId");

        sheetDialog = new WalletActionSheetDialog(this);
        sheetDialog.setOnPayType(this);

        // Status handed over by the previous screen; when it is absent the time and fee views keep
        // their layout defaults until the receiver delivers one.
        JsonParkStatusResults jsonParkStatusResults = (JsonParkStatusResults) getIntent().getSerializableExtra("ParkStatusResults");
        if (jsonParkStatusResults != null) {
            formatTime(jsonParkStatusResults.parkingTime);
            start_park_money.setText(CommonUtils.moneyFormatOne(jsonParkStatusResults.price) + "元");
        }


    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloaded on every start from the last stored UserInfo row, so onResume, which runs after
        // onStart, sees current profile data.
        userInfo = DataSupport.findLast(UserInfo.class);
    }

    @Override
    protected void onStop() {
        super.onStop();
        isStop = true;

    }

    @Override
    protected void onResume() {
        super.onResume();
        isStop = false;
        // If no UserInfo row exists, userInfo is null, the call throws, and the catch leaves the
        // avatar as it was.
        try {
            Picasso.with(this).load(userInfo.getUserHead()).fit().transform(new CircleTransform()).noFade()
                    .error(R.drawable.user_head_image).placeholder(R.drawable.user_head_image).into(iv_user_icon);
        } catch (Exception e) {

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.customer_service:
                callService();
                break;
            case R.id.iv_user_icon:
                Intent intent = new Intent();
                intent.setClass(this, UserActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_new_message:
                startActivity(new Intent(this, MessageActivity.class));
                break;
            case R.id.button1:
                showLoading("加载中", true);
                final PostDropRodModel model = new PostDropRodModel();
                model.datas.passengerId = BusSharePre.getUserId();
                model.sign();
                // The request runs off the main thread; every view change after it is posted back
                // with runOnUiThread.
                future = Session.executorService.submit(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final String json = HttpConnectRest_.getInstance_().httpPostWithJSON(Dictionarys.rootUrl(), model);
                            final JsonDropRodModel dropRodModel = HttpConnectRest_.getInstance_().fromJson(json, JsonDropRodModel.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoading();
                                    // A reply with success false shows the server's msg; success
                                    // true with no results shows the generic data error instead.
                                    if (!dropRodModel.success || dropRodModel.results == null) {
                                        showToast(dropRodModel.success ? getString(R.string.get_data_erro) : dropRodModel.msg);
                                        return;
                                    }
                                    parkingLotId = dropRodModel.results.getParkingLotId();
                                    money = dropRodModel.results.getPrice();
                                    minute = dropRodModel.results.getMinute();
                                    // the first 15 minutes are free
                                    if (money == 0 || minute <= 15) {
                                        finish();
                                        BusSharePre.setIsParkCar(false);
                                        showToast("15分钟免费");
                                        return;
                                    }
                                    // The sheet shows the fee and the wallet balance; the user's
                                    // choice comes back through onPay.
                                    sheetDialog.setPayMoney(dropRodModel.results.getPrice());
                                    sheetDialog.show();
                                    sheetDialog.setMyMoney(dropRodModel.results.getWallet());

                                }
                            });
                        } catch (final HttpPostException e) {
                            // Failure is reported on the UI thread too, so the loading indicator
                            // is always hidden after an HTTP error.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoading();
                                    showToast(e.getErrorMessage());
                                }
                            });
                            e.printStackTrace();
                        }
                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            unregisterReceiver(leaveReceiver);
        } catch (Exception e) {

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Double-press exit: presses at 0 ms and 1500 ms quit the app and kill the process;
        // presses at 0 ms and 2500 ms just show the hint again and restart the 2000 ms window.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序",
                        Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                Session.exitApp();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    void payOrder(String orderInfo) {
        // AlipayUtil.payOrder runs in doInBackground; its result map, or null when it threw,
        // reaches afterPay on the UI thread.
        new AsyncTask<String, Integer, Map<String, String>>() {
            @Override
            protected Map<String, String> doInBackground(String... params) {
                try {
                    return AlipayUtil.payOrder(ParkCarRotActivity.this, params[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Map<String, String> stringStringMap) {
                afterPay(stringStringMap);
                super.onPostExecute(stringStringMap);
            }
        }.execute(orderInfo);
    }

    void afterPay(Map<String, String> stringStringMap) {
        hideLoading();
        // The status is pulled from the map by AlipayUtil.payResult; any status other than the
        // three handled below falls to the failure toast. Unlike a success, cancel and wait leave
        // this screen open so the user can retry.
        String s = AlipayUtil.payResult(1, stringStringMap);
        if ("9000".equals(s)) {
            //pay success
            paySuccess();
        } else if ("6001".equals(s)) {
            //cancel
            showToast(getString(R.string.cancle_order_tips));
        } else if ("8000".equals(s)) {
            //waiting
            showToast(getString(R.string.waiting_order_tips));
        } else {
            //failed
            showToast(getString(R.string.pay_failed_tips));
        }
    }

    /**
     * Shared end point of the Alipay and wallet paths; the parked flag is cleared so the app no
     * longer treats the car as parked.
     */
    public void paySuccess() {
        finish();
        BusSharePre.setIsParkCar(false);
        showToast("支付成功");
    }

    @Override
    public void onAliPayResult(JsonAlipayUnifiedOrderResult result) {
        payOrder(result.alipayUnifiedorderResponseData);
    }

    @Override
    public void onSurplusSuccess(JsonSurplusTimeModel model) {
    }

    @Override
    public void showLoading(String msg) {
        showLoading(msg, false);
    }

    /**
     * Alipay path after onPay(1): myWalletRechargeSession returns a recharge order number here,
     * then presenter.aliPay is asked for the payable order, which arrives in onAliPayResult.
     */
    @Override
    public void onSuccess(JsonPassengerMyWalletRechargeResult data) {
        presenter.aliPay(data.orderNumber);
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
        hideLoading();
    }

    /**
     * An intent without isPark, or with isPark false, closes the screen as parking has ended; with
     * isPark true, only the time and fee are refreshed.
     */
    class LeaveReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!intent.getBooleanExtra("isPark", false)) {
                finish();
                BusSharePre.setIsParkCar(false);
            } else {
                // The instanceof check also rejects a missing extra, since null is never an
                // instance.
                if (intent.getSerializableExtra("ParkStatusResults") instanceof JsonParkStatusResults) {
                    JsonParkStatusResults jsonParkStatusResults = (JsonParkStatusResults) intent.getSerializableExtra("ParkStatusResults");
                    formatTime(jsonParkStatusResults.parkingTime);
                    start_park_money.setText(CommonUtils.moneyFormatOne(jsonParkStatusResults.price) + "元");
                }
            }


        }
    }

    /**
     * Formats p minutes: 45 gives 45 minutes, 120 gives 2 hours, 125 gives 2 hours 5 minutes, -75
     * gives minus 1 hour 15 minutes; magnitudes under 60, including negatives like -30, are
     * printed as plain minutes.
     */
    private void formatTime(int p) {
        if (Math.abs(p) >= 60) {
            if (p > 0) {
                int a = p % 60;
                if (a == 0) {
                    start_park_time.setText((p / 60) + "小时");
                } else {
                    start_park_time.setText((p / 60) + "小时" + a + "分钟");
                }
            } else {
                if (p % 60 == 0) {
                    start_park_time.setText("-" + (Math.abs(p) / 60 + "小时"));
                } else {
                    start_park_time.setText("-" + (Math.abs(p) / 60 + "小时" + Math.abs(p) % 60) + "分钟");
                }

            }
        } else start_park_time.setText(p + "分钟");
    }

    @Override
    public void onPay(int pType) {
        // Type 1 starts the Alipay recharge chain; any other value pays from the wallet with the
        // minute, lot and session taken from the drop-rod reply.
        if (pType == 1) {
            presenter.myWalletRechargeSession(money, parkingLotId + "", sessionId);
        } else {
            showLoading("支付中", false);
            final PostWalletPayModel model = new PostWalletPayModel();
            model.datas.minute = minute;
            model.datas.parkingLotId = parkingLotId;
            model.datas.sessionId = sessionId;
            model.datas.passengerId = BusSharePre.getUserId();
            model.sign();
            biz.onWalletPay(model, new OnPostListener<JsonWalletPayModel>() {
                @Override
                public void onSuccess(JsonWalletPayModel jsonWalletPayModel) {
                    // Replies that arrive after the activity has begun finishing are dropped, so
                    // no toast or second finish happens.
                    if (isFinishing()) return;
                    paySuccess();
                }

                @Override
                public void onFailue(String msg) {
                    if (isFinishing()) return;
                    hideLoading();
                    showToast(msg);
                }
            });
        }
    }
}
