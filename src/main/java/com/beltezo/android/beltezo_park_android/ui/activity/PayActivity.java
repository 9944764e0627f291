/*
 * Pays an outstanding parking fee through Alipay and returns the outcome to the calling screen.
 * The status from presenter.getParkStatus arrives in onSuccess, whose waitForFee starts a
 * recharge. The parkingType extra picks the route: type 0 recharges the wallet and then requests
 * an order through presenter.aliPay, while type 1 pays the unifiedData returned by the session
 * recharge directly. A successful payment sets result code 4; every other outcome shows a toast
 * and closes the screen.
 */
package com.beltezo.android.beltezo_park_android.ui.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.pridatra.android.pay.ali.AlipayUtil;
import com.beltezo.android.beltezo_park_android.R;
import com.beltezo.android.beltezo_park_android.model.receive.JsonAlipayUnifiedOrderResult;
import com.beltezo.android.beltezo_park_android.model.receive.JsonParkStatusModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonPassengerMyWalletRechargeResult;
import com.beltezo.android.beltezo_park_android.model.receive.JsonSurplusTimeModel;
import com.beltezo.android.beltezo_park_android.presenter.ParkStatusPresenter;
import com.beltezo.android.beltezo_park_android.ui.BaseActivity;
import com.beltezo.android.beltezo_park_android.ui.iview.IParkStatusView;

import java.util.Map;

public class PayActivity extends BaseActivity<ParkStatusPresenter> implements IParkStatusView {

    String parking_lot_id;
    Bundle data;


    @Override
    public ParkStatusPresenter initPresenter() {
        return new ParkStatusPresenter();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        // getExtras returns null when the intent carries no extras, so this screen needs at least
        // one extra to start.
        data = getIntent().getExtras();
        String money = data.getString("money");
        parking_lot_id = data.getString("parking_lot_id");
        // The reply arrives in onSuccess, which starts the recharge step.
        presenter.getParkStatus();
    }


    void payOrder(String orderInfo) {
        new AsyncTask<String, Integer, Map<String, String>>() {
            @Override
            protected Map<String, String> doInBackground(String... params) {
                try {
                    return AlipayUtil.payOrder(PayActivity.this, params[0]);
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
        String s = AlipayUtil.payResult(1, stringStringMap);
        if ("9000".equals(s)) {
            //pay success
            paySuccess();
        } else if ("6001".equals(s)) {
            //cancel
            showToast(getString(R.string.cancle_order_tips));
            finish();
        } else if ("8000".equals(s)) {
            //waiting
            showToast(getString(R.string.waiting_order_tips));
            finish();
        } else {
            //failed
            showToast(getString(R.string.pay_failed_tips));
            finish();
        }
    }


    public void paySuccess() {
        Intent intent = new Intent();
        intent.putExtra("paysuccess", "true");
        // Result code 4 with paysuccess set to the string true lets the calling screen detect a
        // completed payment in its activity result.
        setResult(4, intent);
        finish();
        showToast("支付成功");
    }


    @Override
    public void onSuccess(JsonParkStatusModel model) {

        // Bundle.getInt gives 0 for a missing key, so a caller that omits parkingType gets the
        // type 0 route; other values do nothing. Type 0 parses waitForFee as a double, so it must
        // hold a numeric string there, while type 1 passes it on as text.
        if (data.getInt("parkingType") == 0) {
            presenter.myWalletRecharge(Double.parseDouble(model.results.waitForFee));
        } else if (data.getInt("parkingType") == 1) {
            presenter.myWalletRechargeSession2(model.results.waitForFee, model.results.parkingLotId + "");
        }
    }

    @Override
    public void onSuccessTime(JsonParkStatusModel model) {

    }

    @Override
    public void onFail(String msge) {

    }

    @Override
    public void onSurplusTimeSuccess(JsonSurplusTimeModel model) {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void onAliPayResult(JsonPassengerMyWalletRechargeResult model) {
        // Type 0 needs one more round trip through aliPay to obtain an order string; type 1's
        // recharge reply already carries it.
        if (data.getInt("parkingType") == 0) {
            presenter.aliPay(model.orderNumber);
        } else if (data.getInt("parkingType") == 1) {
            payOrder(model.unifiedData);
        }

    }

    @Override
    public void onAliPayResultDiDIng(JsonAlipayUnifiedOrderResult result) {
        payOrder(result.alipayUnifiedorderResponseData);
    }

    @Override
    public void onError() {
        hideLoading();
    }
}
