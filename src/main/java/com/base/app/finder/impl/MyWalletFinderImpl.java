/*
 * Runs each wallet request on an AndroidAnnotations background thread. The post model is sent as
 * JSON to Dictionarys.rootUrl(), the reply is parsed into that call's response type, and the
 * result goes to the caller's FinderCallBack through the inherited doUi. Every method uses one
 * number both as its @Background id and as the request code it gives to doUi or doUiEX, so replies
 * can be told apart by code and a running task can be cancelled by that id. No state is kept here;
 * each call gets its connection from the inherited getHttpConnectRest(). The models here are
 * posted as passed in, with no sign() call before the post.
 */
package com.base.app.finder.impl;

import com.base.app.common.Dictionarys;
import com.base.app.finder.MyWalletFinder;
import com.base.app.finder.PBBaseFinder;
import com.base.app.model.json.JsonAliPayModel;
import com.base.app.model.json.JsonBaseModel;
import com.base.app.model.json.JsonChargeHistoryModel;
import com.base.app.model.json.JsonMallUrlModel;
import com.base.app.model.json.JsonMyWalletModel;
import com.base.app.model.json.JsonPassengerQrcodeModel;
import com.base.app.model.json.JsonPassengerTransferOrderListModel;
import com.base.app.model.json.JsonScoreHistoryModel;
import com.base.app.model.json.JsonWxPayModel;
import com.base.app.model.post.JsonMyDrawCashModel;
import com.base.app.model.post.PostChargeHistoryModel;
import com.base.app.model.post.PostChargeModel;
import com.base.app.model.post.PostDrawCashSumModel;
import com.base.app.model.post.PostMallUrlModel;
import com.base.app.model.post.PostMyWalletModel;
import com.base.app.model.post.PostPassengerMyQrcodeModel;
import com.base.app.model.post.PostPassengerTransferOrderListModel;
import com.base.app.model.post.PostScoreHistoryModel;
import com.base.app.model.post.PostWithDrawalsModel;
import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.http.finder.FinderCallBack;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EBean;

@EBean
public abstract class MyWalletFinderImpl extends PBBaseFinder implements MyWalletFinder {
    @Override
    @Background(id = "60")
    public void getMyMoney(PostMyWalletModel model, FinderCallBack back) {
        // Only HttpPostException is caught; if parsing the reply or reading jsonModel.success
        // throws anything else, the method ends without reaching any callback.
        try {
            String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
            JsonMyWalletModel jsonModel = getHttpConnectRest().fromJson(json, JsonMyWalletModel.class);
            // The success flag from the parsed reply decides the first argument, so an HTTP
            // exchange that completes but returns success false still goes to doUi, with false.
            doUi(jsonModel.success, 60, jsonModel, back);
        } catch (HttpPostException error) {
            // Transport failures reach the callback under the same code 60 as parsed replies, so a
            // handler sees both outcomes under one number.
            doUiEX(60, error, back);
            error.printStackTrace();
        }
    }

    /**
     * chargeAli and chargeWX take the same PostChargeModel type and post to the same URL, so only
     * the model's contents can tell the server which channel is meant; the two calls differ here
     * only in reply type and in code 61 versus 62.
     */
    @Override
    @Background(id = "61")
    public void chargeAli(PostChargeModel model, FinderCallBack back) {
        try {
            String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
            JsonAliPayModel jsonModel = getHttpConnectRest().fromJson(json, JsonAliPayModel.class);
            doUi(jsonModel.success, 61, jsonModel, back);
        } catch (HttpPostException error) {
            doUiEX(61, error, back);
            error.printStackTrace();
        }
    }

    /**
     * Parses the reply as JsonWxPayModel and reports it under code 62.
     */
    @Override
    @Background(id = "62")
    public void chargeWX(PostChargeModel model, FinderCallBack back) {
        try {
            String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
            JsonWxPayModel jsonModel = getHttpConnectRest().fromJson(json, JsonWxPayModel.class);
            doUi(jsonModel.success, 62, jsonModel, back);
        } catch (HttpPostException error) {
            doUiEX(62, error, back);
            error.printStackTrace();
        }
    }

    /**
     * Charge history replies are parsed as JsonChargeHistoryModel under code 63.
     */
    @Override
    @Background(id = "63")
    public void getChargeHistory(PostChargeHistoryModel model, FinderCallBack back) {
        try {
            String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
            JsonChargeHistoryModel jsonModel = getHttpConnectRest().fromJson(json, JsonChargeHistoryModel.class);
            doUi(jsonModel.success, 63, jsonModel, back);
        } catch (HttpPostException error) {
            doUiEX(63, error, back);
            error.printStackTrace();
        }
    }

    /**
     * Codes here are not sequential: this call uses 106 while withDrawals uses 65, so callback
     * handlers must match the exact numbers used in each method.
     */
    @Override
    @Background(id = "106")
    public void getDrawCashSum(PostDrawCashSumModel model, FinderCallBack back) {
        try {
            String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
            JsonMyDrawCashModel jsonModel = getHttpConnectRest().fromJson(json, JsonMyDrawCashModel.class);
            doUi(jsonModel.success, 106, jsonModel, back);
        } catch (HttpPostException error) {
            doUiEX(106, error, back);
            error.printStackTrace();
        }
    }

    /**
     * The reply is parsed only as JsonBaseModel, so the callback for code 65 carries no fields
     * beyond the base model's.
     */
    @Override
    @Background(id = "65")
    public void withDrawals(PostWithDrawalsModel model, FinderCallBack back) {
        try {
            String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
            JsonBaseModel jsonModel = getHttpConnectRest().fromJson(json, JsonBaseModel.class);
            doUi(jsonModel.success, 65, jsonModel, back);
        } catch (HttpPostException error) {
            doUiEX(65, error, back);
            error.printStackTrace();
        }
    }

    /**
     * Score history uses code 68 and JsonScoreHistoryModel.
     */
    @Override
    @Background(id = "68")
    public void getScoreHistory(PostScoreHistoryModel model, FinderCallBack back) {
        try {
            String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
            JsonScoreHistoryModel jsonModel = getHttpConnectRest().fromJson(json, JsonScoreHistoryModel.class);
            doUi(jsonModel.success, 68, jsonModel, back);
        } catch (HttpPostException error) {
            doUiEX(68, error, back);
            error.printStackTrace();
        }
    }

    /**
     * The mall link reply is parsed as JsonMallUrlModel under code 83.
     */
    @Override
    @Background(id = "83")
    public void getLinkUrlOfMall(PostMallUrlModel model, FinderCallBack back) {
        try {
            String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
            JsonMallUrlModel jsonModel = getHttpConnectRest().fromJson(json, JsonMallUrlModel.class);
            doUi(jsonModel.success, 83, jsonModel, back);
        } catch (HttpPostException error) {
            doUiEX(83, error, back);
            error.printStackTrace();
        }
    }

    /**
     * The QR code reply is parsed as JsonPassengerQrcodeModel under code 104.
     */
    @Override
    @Background(id = "104")
    public void getPassengerMyQrcode(PostPassengerMyQrcodeModel model, FinderCallBack back) {
        try {
            String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
            JsonPassengerQrcodeModel jsonModel = getHttpConnectRest().fromJson(json, JsonPassengerQrcodeModel.class);
            doUi(jsonModel.success, 104, jsonModel, back);
        } catch (HttpPostException error) {
            doUiEX(104, error, back);
            error.printStackTrace();
        }
    }

    /**
     * Posts a PostPassengerTransferOrderListModel and parses JsonPassengerTransferOrderListModel,
     * reporting under code 107.
     */
    @Override
    @Background(id = "107")
    public void getWithdrawOrderList(PostPassengerTransferOrderListModel model, FinderCallBack back) {
        try {
            String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
            JsonPassengerTransferOrderListModel jsonModel = getHttpConnectRest().fromJson(json, JsonPassengerTransferOrderListModel.class);
            doUi(jsonModel.success, 107, jsonModel, back);
        } catch (HttpPostException error) {
            doUiEX(107, error, back);
            error.printStackTrace();
        }
    }
}
