/*
 * Sends ticket-purchase, voucher and payment requests to the server. Each posting method signs its
 * request model, posts it as JSON to Dictionarys.rootUrl(), binds the reply text to a reply class
 * chosen per method, and passes the reply's success flag, a numeric code and the bound model to
 * doUi. An HttpPostException goes instead to doUiEX under the same code, so one FinderCallBack can
 * tell replies apart by code alone. Four methods post nothing and report doUi(false, code, null)
 * at once. Each method's @Background id string equals the code it reports.
 */
package com.base.app.finder.impl;

import com.base.app.common.Dictionarys;
import com.base.app.finder.BuyTicketFinder;
import com.base.app.finder.PBBaseFinder;
import com.base.app.model.json.JsonAliPayModel;
import com.base.app.model.json.JsonBaseModel;
import com.base.app.model.json.JsonBuyTicketTypeModel;
import com.base.app.model.json.JsonCheckOrderPaidModel;
import com.base.app.model.json.JsonOrderTicketModel;
import com.base.app.model.json.JsonPassengerVoucherGainModel;
import com.base.app.model.json.JsonReturnLineModel;
import com.base.app.model.json.JsonTicketTypeModel;
import com.base.app.model.json.JsonWalletPayModel;
import com.base.app.model.json.JsonWxPayModel;
import com.base.app.model.post.PostAliPayModel;
import com.base.app.model.post.PostBuyTicketResultModel;
import com.base.app.model.post.PostBuyTicketTypeModel;
import com.base.app.model.post.PostCheckPaidModel;
import com.base.app.model.post.PostExchangeVoucherModel;
import com.base.app.model.post.PostGetReturnLineModel;
import com.base.app.model.post.PostOrderCheckModel;
import com.base.app.model.post.PostOrderTicketModel;
import com.base.app.model.post.PostPassengerRouteWantRideModel;
import com.base.app.model.post.PostPassengerVoucherGainModel;
import com.base.app.model.post.PostTicketTypeModel;
import com.base.app.model.post.PostWalletPayModel;
import com.base.app.model.post.PostWxPayModel;
import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.http.finder.FinderCallBack;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EBean;

@EBean
public class BuyTicketFinderImpl extends PBBaseFinder implements
		BuyTicketFinder {
	
	/**
	 * Posts nothing: the object argument is ignored and the callback always gets success false,
	 * code 11 and a null model, so a handler for code 11 must not dereference the model.
	 */
	@Override
	@Background(id = "11")
	public void findMonthlyTicketList(Object object,FinderCallBack callBack){
		doUi(false, 11, null, callBack);
	}
	
	@Override
	@Background(id = "12")
	public void findTemporaryTicket(Object object,FinderCallBack callBack){
		doUi(false, 12, null, callBack);
	}
	
	@Override
	@Background(id = "13")
	public void findTicket(PostBuyTicketTypeModel model,FinderCallBack callBack){
		try {
			// Signing comes before httpPostWithJSON serializes the model, so the posted body is
			// the model as it stands after sign() has run.
			model.sign();
			String httpResult = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
			JsonBuyTicketTypeModel buyTicketTypeModel = getHttpConnectRest().fromJson(httpResult, JsonBuyTicketTypeModel.class);
			// The server's own success flag picks what doUi reports, so a post that goes through
			// but is refused still reaches doUi with the bound model.
			doUi(buyTicketTypeModel.success, 13, buyTicketTypeModel, callBack);
		} catch (HttpPostException e) {
			// Only HttpPostException is caught here; it is reported under 13, the same code as the
			// normal path, and the stack trace is printed after the callback is handed the error.
			doUiEX(13, e, callBack);
			e.printStackTrace();
		}
	}
	
	/**
	 * Reports under 46, matching its id; the reply binds to JsonTicketTypeModel, a different class
	 * from findTicket's JsonBuyTicketTypeModel.
	 */
	@Override
	@Background(id = "46")
	public void findTicketType(PostTicketTypeModel model,FinderCallBack callBack){
		try {
			model.sign();
			String httpResult = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
			JsonTicketTypeModel jsonTicketTypeModel = getHttpConnectRest().fromJson(httpResult, JsonTicketTypeModel.class);
			doUi(jsonTicketTypeModel.success, 46, jsonTicketTypeModel, callBack);
		} catch (HttpPostException e) {
			doUiEX(46, e, callBack);
			e.printStackTrace();
		}
	}
	
	/**
	 * Posts nothing and reports success false, code 14 and a null model, with the argument unused.
	 */
	@Override
	@Background(id = "14")
	public void findTicketPrice(Object object,FinderCallBack callBack){
		doUi(false, 14, null, callBack);
	}
	
	/**
	 * The reply binds to JsonOrderTicketModel, so a handler for code 15 receives that type whether
	 * the server accepts or refuses the order.
	 */
	@Override
	@Background(id = "15")
	public void findTicketOrder(PostOrderTicketModel model,FinderCallBack callBack){
		try {
			model.sign();
			String httpResult = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
			JsonOrderTicketModel orderTicketModel = getHttpConnectRest().fromJson(httpResult, JsonOrderTicketModel.class);
			doUi(orderTicketModel.success, 15, orderTicketModel, callBack);
		} catch (HttpPostException e) {
			doUiEX(15, e, callBack);
			e.printStackTrace();
		}
	}
	
	/**
	 * Posts nothing; reports success false with a null model under code 16.
	 */
	@Override
	@Background(id = "16")
	public void findTicketPay(Object object,FinderCallBack callBack){
		doUi(false, 16, null, callBack);
	}


	/**
	 * Reply bound as JsonPassengerVoucherGainModel under code 37.
	 */
	@Override
	@Background(id = "37")
	public void findVoucher(PostPassengerVoucherGainModel model,FinderCallBack callBack){

		try {
			model.sign();
			String httpResult = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
			JsonPassengerVoucherGainModel voucherGainModel = getHttpConnectRest().fromJson(httpResult, JsonPassengerVoucherGainModel.class);
			doUi(voucherGainModel.success, 37, voucherGainModel, callBack);
		} catch (HttpPostException e) {
			doUiEX(37, e, callBack);
			e.printStackTrace();
		}


	}

	@Override
	@Background(id = "47")
	public void findReturnLine(PostGetReturnLineModel model,FinderCallBack callBack){

		try{
			model.sign();
			String httpResult = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(),model);
			JsonReturnLineModel returnLineModel = getHttpConnectRest().fromJson(httpResult,JsonReturnLineModel.class);
			doUi(returnLineModel.success,47,returnLineModel,callBack);
		}catch (HttpPostException e){
			doUiEX(47,e,callBack);
			e.printStackTrace();
		}

	}

	/**
	 * Only the base reply fields are bound, so the callback learns under code 49 whether the
	 * server accepted the report and nothing more.
	 */
	@Override
	@Background(id = "49")
	public void notifyBuyTicketResult(PostBuyTicketResultModel model, FinderCallBack callBack) {
		try{
			model.sign();
			String httpResult = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(),model);
			JsonBaseModel baseModel = getHttpConnectRest().fromJson(httpResult,JsonBaseModel.class);
			doUi(baseModel.success,49,baseModel,callBack);
		}catch (HttpPostException e){
			doUiEX(49,e,callBack);
			e.printStackTrace();
		}
	}

	/**
	 * Like notifyBuyTicketResult, this binds only JsonBaseModel; the outcome of the check is its
	 * success flag under code 48.
	 */
	@Override
	@Background(id = "48")
	public void checkOrder(PostOrderCheckModel model,FinderCallBack callBack){

		try{
			model.sign();
			String httpResult = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(),model);
			JsonBaseModel baseModel = getHttpConnectRest().fromJson(httpResult,JsonBaseModel.class);
			doUi(baseModel.success,48,baseModel,callBack);
		}catch (HttpPostException e){
			doUiEX(48,e,callBack);
			e.printStackTrace();
		}

	}
	/**
	 * The reply binds to JsonWxPayModel under code 55 and is passed to the callback as bound.
	 */
	@Override
	@Background(id = "55")
	public void wxPay(PostWxPayModel model,FinderCallBack callBack){
		try{
			model.sign();
			String httpResult = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(),model);
			JsonWxPayModel wxPayModel = getHttpConnectRest().fromJson(httpResult,JsonWxPayModel.class);
			doUi(wxPayModel.success,55,wxPayModel, callBack);
		}catch (HttpPostException e){
			doUiEX(55, e,callBack);
			e.printStackTrace();
		}
	}

	/**
	 * Same flow as wxPay, with JsonAliPayModel and code 58.
	 */
	@Override
	@Background(id = "58")
	public void aliPay(PostAliPayModel model,FinderCallBack callBack){
		try{
			model.sign();
			String httpResult = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(),model);
			JsonAliPayModel aliPayModel = getHttpConnectRest().fromJson(httpResult,JsonAliPayModel.class);
			doUi(aliPayModel.success,58,aliPayModel,callBack);
		}catch (HttpPostException e){
			doUiEX(58, e, callBack);
			e.printStackTrace();
		}
	}

	@Override
	@Background(id = "64")
	public void walletPay(PostWalletPayModel model, FinderCallBack callBack) {
		try{
			model.sign();
			String httpResult = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(),model);
			JsonWalletPayModel walletPayModel = getHttpConnectRest().fromJson(httpResult,JsonWalletPayModel.class);
			doUi(walletPayModel.success,64,walletPayModel,callBack);
		}catch (HttpPostException e){
			doUiEX(64, e, callBack);
			e.printStackTrace();
		}
	}

	/**
	 * One post per call with no retry or polling here, so a caller that needs to check repeatedly
	 * must call again.
	 */
	@Override
	@Background(id = "69")
	public void checkOrderPaid(PostCheckPaidModel model, FinderCallBack callBack) {
		try{
			model.sign();
			String httpResult = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(),model);
			JsonCheckOrderPaidModel checkOrderPaidModel = getHttpConnectRest().fromJson(httpResult,JsonCheckOrderPaidModel.class);
			doUi(checkOrderPaidModel.success,69,checkOrderPaidModel,callBack);
		}catch (HttpPostException e){
			doUiEX(69, e, callBack);
			e.printStackTrace();
		}
	}

	/**
	 * Binds only JsonBaseModel under code 73, so success is the sole result the caller gets.
	 */
	@Override
	@Background(id = "73")
	public void routeWantRide(PostPassengerRouteWantRideModel model,
			FinderCallBack callBack) {

		try{
			model.sign();
			String httpResult = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(),model);
			JsonBaseModel baseModel = getHttpConnectRest().fromJson(httpResult,JsonBaseModel.class);
			doUi(baseModel.success,73,baseModel,callBack);
		}catch (HttpPostException e){
			doUiEX(73, e, callBack);
			e.printStackTrace();
		}
	}

	/**
	 * Binds only JsonBaseModel under code 88, leaving success as the exchange's only result.
	 */
	@Override
	@Background(id = "88")
	public void exchangeVoucher(PostExchangeVoucherModel model, FinderCallBack callBack) {
		try{
			model.sign();
			String httpResult = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(),model);
			JsonBaseModel baseModel = getHttpConnectRest().fromJson(httpResult,JsonBaseModel.class);
			doUi(baseModel.success,88,baseModel,callBack);
		}catch (HttpPostException e){
			doUiEX(88, e, callBack);
			e.printStackTrace();
		}

	}
}
