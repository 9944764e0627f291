/*
 * Serves a parking-status screen through four biz objects: parking status, remaining time, wallet
 * recharges, and payment orders, all reporting to one IParkStatusView. Each request builds a post
 * model, fills its datas fields, signs it, and sends it with a listener that checks the view
 * before calling it. Wallet recharges read the passenger id from BusSharePre, and myWalletRecharge
 * also reads BusSharePre.isParkCar to set the request type. getParkStatus and getParkStatusTime
 * send identical requests and differ only in which view method receives the result.
 */
package com.beltezo.android.beltezo_park_android.presenter;

import com.beltezo.android.beltezo_park_android.R;
import com.beltezo.android.beltezo_park_android.biz.AlipayUnifiedOrderBiz;
import com.beltezo.android.beltezo_park_android.biz.MyWalletBiz;
import com.beltezo.android.beltezo_park_android.biz.OnPostListener;
import com.beltezo.android.beltezo_park_android.biz.ParkStatusBiz;
import com.beltezo.android.beltezo_park_android.biz.SurplusTimeBiz;
import com.beltezo.android.beltezo_park_android.biz.impl.AlipayUnifiedOrderBizImpl;
import com.beltezo.android.beltezo_park_android.biz.impl.MyWalletImpl;
import com.beltezo.android.beltezo_park_android.biz.impl.ParkStatusBizImpl;
import com.beltezo.android.beltezo_park_android.biz.impl.SurplusTimeBizImpl;
import com.beltezo.android.beltezo_park_android.model.post.ParkingLotUnifiedOrderModel;
import com.beltezo.android.beltezo_park_android.model.post.PostAlipayUnifiedOrderModel;
import com.beltezo.android.beltezo_park_android.model.post.PostParkStatusModel;
import com.beltezo.android.beltezo_park_android.model.post.PostPassengerMyWalletRechargeModel;
import com.beltezo.android.beltezo_park_android.model.post.PostSurplusTimeModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonAlipayUnifiedOrderModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonParkStatusModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonPassengerMyWalletRechargeModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonSurplusTimeModel;
import com.beltezo.android.beltezo_park_android.ui.iview.IParkStatusView;
import com.beltezo.android.beltezo_park_android.util.BusSharePre;

public class ParkStatusPresenter extends BasePresenter<IParkStatusView> {

    /**
     * Public and created at field initialisation. It is shared by all three recharge methods.
     */
    public MyWalletBiz myWalletBiz = new MyWalletImpl();
    /**
     * Used only by aliPay.
     */
    public AlipayUnifiedOrderBiz alipayUnifiedOrderBiz = new AlipayUnifiedOrderBizImpl();
    /**
     * biz serves both status calls and surplusTimeBiz serves getSurplusTime. Both are created in
     * the constructor.
     */
    private ParkStatusBiz biz;
    private SurplusTimeBiz surplusTimeBiz;

    public ParkStatusPresenter(){
        biz = new ParkStatusBizImpl();
        surplusTimeBiz = new SurplusTimeBizImpl();
    }

    public void getParkStatus(){
        // No fields are set before signing, so the status request does not depend on any argument.
        PostParkStatusModel postParkStatusModel = new PostParkStatusModel();
        postParkStatusModel.sign();
        biz.onParkStatus(postParkStatusModel, new OnPostListener<JsonParkStatusModel>() {
            @Override
            public void onSuccess(JsonParkStatusModel jsonParkStatusModel) {
                if(mView != null)
                    mView.onSuccess(jsonParkStatusModel);
            }

            @Override
            public void onFailue(String msg) {
                // Failures call onError without arguments, so msg does not reach the view.
                if(mView != null)
                    mView.onError();
            }
        });
    }

    /**
     * Sends the same request as getParkStatus, but success goes to onSuccessTime instead of
     * onSuccess.
     */
    public void getParkStatusTime(){
        PostParkStatusModel postParkStatusModel = new PostParkStatusModel();
        postParkStatusModel.sign();
        biz.onParkStatus(postParkStatusModel, new OnPostListener<JsonParkStatusModel>() {
            @Override
            public void onSuccess(JsonParkStatusModel jsonParkStatusModel) {
                if(mView != null)
                    mView.onSuccessTime(jsonParkStatusModel);
            }

            @Override
            public void onFailue(String msg) {
                if(mView != null)
                    mView.onError();
            }
        });
    }

    /**
     * 钱包充值
     *
     * @param totalAmount
     */
    public void myWalletRechargeSession(double totalAmount, String parkingLotId, String sessionId) {
        mView.showLoading(getString(R.string.paying));
        // The amount, parking lot id and session id come from the caller. The passenger id is read
        // from BusSharePre instead.
        PostPassengerMyWalletRechargeModel postModel = new PostPassengerMyWalletRechargeModel();
        postModel.datas.totalAmount = totalAmount;
        postModel.datas.parkingLotId = parkingLotId;
        postModel.datas.sessionId = sessionId;
        postModel.datas.passengerId = BusSharePre.getUserId();
        postModel.sign();

        myWalletBiz.passengerMyWalletRecharge(postModel, new OnPostListener<JsonPassengerMyWalletRechargeModel>() {
            @Override
            public void onSuccess(JsonPassengerMyWalletRechargeModel jsonModel) {
                // The results field goes to the view's onSuccess overload that accepts recharge
                // results.
                if (mView != null)
                    mView.onSuccess(jsonModel.results);
            }

            @Override
            public void onFailue(String msg) {
                if (mView != null)
                    mView.onError();
            }
        });


    }


    /**
     * Uses a different request model with snake_case fields: the amount is a string and no
     * passenger id is set. The request is sent through passengerMyWalletRecharge2.
     */
    public void myWalletRechargeSession2(String total_amount, String parking_lot_id) {

        ParkingLotUnifiedOrderModel postModel = new ParkingLotUnifiedOrderModel();
        postModel.datas.total_amount = total_amount;
        postModel.datas.parking_lot_id = parking_lot_id;

        postModel.sign();
        myWalletBiz.passengerMyWalletRecharge2(postModel, new OnPostListener<JsonPassengerMyWalletRechargeModel>() {
            @Override
            public void onSuccess(JsonPassengerMyWalletRechargeModel jsonModel) {
                // Unlike myWalletRechargeSession, success here goes to onAliPayResult.
                if (mView != null)
                    mView.onAliPayResult(jsonModel.results);
            }

            @Override
            public void onFailue(String msg) {
                if (mView != null)
                    mView.onError();
            }
        });


    }

    /**
     * 钱包充值
     *
     * @param totalAmount
     */
    public void myWalletRecharge(double totalAmount) {
        // The only inputs are the amount and values read from BusSharePre.
        PostPassengerMyWalletRechargeModel postModel = new PostPassengerMyWalletRechargeModel();
        postModel.datas.totalAmount = totalAmount;
        // type is set to 10 only when BusSharePre.isParkCar() returns true. Otherwise the model
        // keeps its default type.
        if(BusSharePre.isParkCar()){
            postModel.datas.type = 10;
        }
        postModel.datas.passengerId = BusSharePre.getUserId();
        postModel.sign();

        myWalletBiz.passengerMyWalletRecharge(postModel, new OnPostListener<JsonPassengerMyWalletRechargeModel>() {
            @Override
            public void onSuccess(JsonPassengerMyWalletRechargeModel jsonModel) {
                // Results go to onAliPayResult, the same callback used by
                // myWalletRechargeSession2.
                if (mView != null)
                    mView.onAliPayResult(jsonModel.results);
            }

            @Override
            public void onFailue(String msg) {
                if (mView != null)
                    mView.onError();
            }
        });


    }


    /**
     * 支付宝支付
     *
     * @param orderNumber
     */
    public void aliPay(String orderNumber) {

        // The order number is the only field in this request.
        PostAlipayUnifiedOrderModel postModel = new PostAlipayUnifiedOrderModel();
        postModel.datas.orderNumber = orderNumber;
        postModel.sign();

        alipayUnifiedOrderBiz.aliPay(postModel, new OnPostListener<JsonAlipayUnifiedOrderModel>() {

            @Override
            public void onSuccess(JsonAlipayUnifiedOrderModel jsonModel) {
                if (mView != null) {
                    // The reply's results go to onAliPayResultDiDIng, a callback separate from the
                    // recharge results.
                    mView.onAliPayResultDiDIng(jsonModel.results);
                }

            }

            @Override
            public void onFailue(String msg) {
                if (mView != null)
                    mView.onError();
            }
        });
    }

    /**
     * Sends the same field-less request as SurplusTimePresenter, but reports to
     * onSurplusTimeSuccess.
     */
    public void getSurplusTime(){
        PostSurplusTimeModel postSurplusTimeModel = new PostSurplusTimeModel();
        postSurplusTimeModel.sign();
        surplusTimeBiz.onSurplusTime(postSurplusTimeModel, new OnPostListener<JsonSurplusTimeModel>() {
            @Override
            public void onSuccess(JsonSurplusTimeModel jsonSurplusTimeModel) {
                if(mView != null)
                    mView.onSurplusTimeSuccess(jsonSurplusTimeModel);
            }

            @Override
            public void onFailue(String msg) {
                // Unlike the other methods here, this failure passes msg to onFail instead of
                // calling onError.
                if(mView != null)
                    mView.onFail(msg);
            }
        });
    }

    @Override
    public void cancel() {

    }


}
