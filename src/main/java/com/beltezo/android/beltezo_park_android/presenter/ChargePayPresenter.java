/*
 * Handles wallet top-ups, remaining-time queries and Alipay order creation for IChargePayView. The
 * recharge methods show a loading message, build a signed request with the amount and the stored
 * user id, and report through onSuccess or onError. The three recharge variants differ only in
 * optional fields: a type flag, a parking lot id and a session id. Every callback skips the view
 * once it has detached.
 */
package com.beltezo.android.beltezo_park_android.presenter;

import com.beltezo.android.beltezo_park_android.R;
import com.beltezo.android.beltezo_park_android.biz.AlipayUnifiedOrderBiz;
import com.beltezo.android.beltezo_park_android.biz.MyWalletBiz;
import com.beltezo.android.beltezo_park_android.biz.OnPostListener;
import com.beltezo.android.beltezo_park_android.biz.impl.AlipayUnifiedOrderBizImpl;
import com.beltezo.android.beltezo_park_android.biz.impl.MyWalletImpl;
import com.beltezo.android.beltezo_park_android.biz.impl.SurplusTimeBizImpl;
import com.beltezo.android.beltezo_park_android.model.post.PostAlipayUnifiedOrderModel;
import com.beltezo.android.beltezo_park_android.model.post.PostPassengerMyWalletRechargeModel;
import com.beltezo.android.beltezo_park_android.model.post.PostSurplusTimeModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonAlipayUnifiedOrderModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonPassengerMyWalletRechargeModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonSurplusTimeModel;
import com.beltezo.android.beltezo_park_android.ui.iview.IChargePayView;
import com.beltezo.android.beltezo_park_android.util.BusSharePre;

public class ChargePayPresenter extends BasePresenter<IChargePayView> {

    /**
     * The biz objects are public and created in the constructor, so other classes can reach them
     * directly.
     */
    public MyWalletBiz myWalletBiz ;

    public AlipayUnifiedOrderBiz alipayUnifiedOrderBiz;

    public SurplusTimeBizImpl timeBiz;

    public ChargePayPresenter() {
        myWalletBiz = new MyWalletImpl();
        alipayUnifiedOrderBiz = new AlipayUnifiedOrderBizImpl();
        timeBiz = new SurplusTimeBizImpl();
    }

    /**我的钱包充值*/
    public void myWalletRecharge(double totalAmount){
        // Uses mView without a check, so the presenter must be attached before this call;
        // getString resolves the text through the view's context.
        mView.showLoading(getString(R.string.paying));
        PostPassengerMyWalletRechargeModel model = new PostPassengerMyWalletRechargeModel();
        model.datas.totalAmount = totalAmount;
        // Type 10 is set only when BusSharePre reports park-car mode; otherwise type keeps the
        // model's default.
        if (BusSharePre.isParkCar()) {
            model.datas.type = 10;
        }
        // The payer id always comes from BusSharePre, never from the caller.
        model.datas.passengerId = BusSharePre.getUserId();
        model.sign();
        myWalletBiz.passengerMyWalletRecharge(model, new OnPostListener<JsonPassengerMyWalletRechargeModel>() {
            @Override
            public void onSuccess(JsonPassengerMyWalletRechargeModel data) {
                // Only the results part of the reply is handed to the view.
                if(mView!=null)
                    mView.onSuccess(data.results);
            }

            @Override
            public void onFailue(String msg) {
                if(mView!=null)
                    mView.onError(msg);
            }
        });
    }

    /**
     * Variant that pays for a specific lot: it sends parkingLotId but never sets type, even in
     * park-car mode.
     */
    public void myWalletRecharge(double totalAmount,String parkingLotId) {
        mView.showLoading(getString(R.string.paying));
        PostPassengerMyWalletRechargeModel model = new PostPassengerMyWalletRechargeModel();
        model.datas.totalAmount = totalAmount;
        model.datas.parkingLotId = parkingLotId;
        model.datas.passengerId = BusSharePre.getUserId();
        model.sign();
        myWalletBiz.passengerMyWalletRecharge(model, new OnPostListener<JsonPassengerMyWalletRechargeModel>() {
            @Override
            public void onSuccess(JsonPassengerMyWalletRechargeModel data) {
                if(mView!=null)
                    mView.onSuccess(data.results);
            }

            @Override
            public void onFailue(String msg) {
                if(mView!=null)
                    mView.onError(msg);
            }
        });
    }

    /**
     * Like the lot variant with a sessionId added; type is not set here either.
     */
    public void myWalletRechargeSession(double totalAmount,String parkingLotId, String sessionId) {
        mView.showLoading(getString(R.string.paying));
        PostPassengerMyWalletRechargeModel model = new PostPassengerMyWalletRechargeModel();
        model.datas.totalAmount = totalAmount;
        model.datas.parkingLotId = parkingLotId;
        model.datas.sessionId = sessionId;
        model.datas.passengerId = BusSharePre.getUserId();
        model.sign();
        myWalletBiz.passengerMyWalletRecharge(model, new OnPostListener<JsonPassengerMyWalletRechargeModel>() {
            @Override
            public void onSuccess(JsonPassengerMyWalletRechargeModel data) {
                if(mView!=null)
                    mView.onSuccess(data.results);
            }

            @Override
            public void onFailue(String msg) {
                if(mView!=null)
                    mView.onError(msg);
            }
        });
    }

    /**查询剩余时间 */
    public void getSurplusTime() {
        // No datas fields are set before signing, and the whole reply, not just results, goes to
        // onSurplusSuccess.
        PostSurplusTimeModel model = new PostSurplusTimeModel();
        model.sign();
        timeBiz.onSurplusTime(model, new OnPostListener<JsonSurplusTimeModel>() {
            @Override
            public void onSuccess(JsonSurplusTimeModel data) {
                if (mView != null)
                    mView.onSurplusSuccess(data);
            }

            @Override
            public void onFailue(String msg) {
                if (mView != null)
                    mView.onError(msg);
            }
        });
    }

    /** 阿里支付 */
    public void aliPay(String orderNumber) {
        // Creates a unified Alipay order for an existing order number; only results reach the view
        // through onAliPayResult.
        PostAlipayUnifiedOrderModel model = new PostAlipayUnifiedOrderModel();
        model.datas.orderNumber = orderNumber;
        model.sign();
        alipayUnifiedOrderBiz.aliPay(model, new OnPostListener<JsonAlipayUnifiedOrderModel>() {
            @Override
            public void onSuccess(JsonAlipayUnifiedOrderModel data) {
                if (mView != null)
                    mView.onAliPayResult(data.results);
            }
            @Override
            public void onFailue(String msg) {
                if (mView != null)
                    mView.onError(msg);
            }
        });
    }

    /**
     * Nothing is cancelled here; late replies are filtered only by the mView null checks.
     */
    @Override
    public void cancel() {

    }
}
