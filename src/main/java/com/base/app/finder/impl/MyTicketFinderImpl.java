/*
 * Fetches and changes the passenger's tickets and orders on the server. Each posting method signs
 * its request model, posts it as JSON to Dictionarys.rootUrl(), binds the reply to a chosen class
 * and passes its success flag, a numeric code and the model to doUi, or passes an
 * HttpPostException to doUiEX under the same code. Several methods share request and reply types
 * and differ only in the code they report, so a FinderCallBack must switch on the code, not the
 * model type, to tell their replies apart. findMyTicketMap posts nothing.
 */
package com.base.app.finder.impl;

import com.base.app.common.Dictionarys;
import com.base.app.finder.MyTicketFinder;
import com.base.app.finder.PBBaseFinder;
import com.base.app.model.json.JsonBaseModel;
import com.base.app.model.json.JsonBusListModel;
import com.base.app.model.json.JsonMyTicketModel;
import com.base.app.model.json.JsonOrderListPayModel;
import com.base.app.model.json.JsonOrderRefoundMoneyModel;
import com.base.app.model.json.JsonUntakeSeatDateModel;
import com.base.app.model.post.PostAllMonthTicketModel;
import com.base.app.model.post.PostBusListModel;
import com.base.app.model.post.PostCancleOrderModel;
import com.base.app.model.post.PostMyTicketModel;
import com.base.app.model.post.PostOrderListNoPayModel;
import com.base.app.model.post.PostOrderListPayModel;
import com.base.app.model.post.PostOrderRefundModel;
import com.base.app.model.post.PostOrderRefundMoneyModel;
import com.base.app.model.post.PostPassengerFerryOrderPayingModel;
import com.base.app.model.post.PostSelfVerifyTicketModel;
import com.base.app.model.post.PostUnTakeSeatDateModel;
import com.base.app.model.post.PostUnTakeSeatModel;
import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.http.finder.FinderCallBack;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EBean;

@EBean
public class MyTicketFinderImpl extends PBBaseFinder implements
		MyTicketFinder {
	
	/**
	 * findMyTicket, findMyDayTicket, findMyMonthTicket and findMyActTicket all send
	 * PostMyTicketModel and bind JsonMyTicketModel; they report 17, 90, 91 and 92, so the same
	 * model type arrives under four codes.
	 */
	@Override
	@Background(id = "17")
	public void findMyTicket(PostMyTicketModel model,FinderCallBack callBack){
		try {
			model.sign();
			String httpResult = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
			JsonMyTicketModel myTicketModel = getHttpConnectRest().fromJson(httpResult, JsonMyTicketModel.class);
			doUi(myTicketModel.success, 17, myTicketModel, callBack);
		} catch (HttpPostException e) {
			doUiEX(17, e, callBack);
			e.printStackTrace();
		}
	}
	
	/**
	 * Posts nothing: ignores its argument and reports success false, code 18 and a null model.
	 */
	@Override
	@Background(id = "18")
	public void findMyTicketMap(Object object,FinderCallBack callBack){
		doUi(false, 18, null, callBack);
	}
	
	
	@Override
	@Background(id = "21")
	public void findOrderNoPay(PostOrderListNoPayModel model,FinderCallBack callBack){
		try {
			model.sign();
			String httpResult = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
			JsonOrderListPayModel orderListpayModel = getHttpConnectRest().fromJson(httpResult, JsonOrderListPayModel.class);
			doUi(orderListpayModel.success, 21, orderListpayModel, callBack);
		} catch (HttpPostException e) {
			doUiEX(21, e, callBack);
			e.printStackTrace();
		}
	}


	@Override
	@Background(id = "85")
	public void findOrderNext(PostOrderListNoPayModel model,FinderCallBack callBack){
		try {
			model.sign();
			String httpResult = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
			JsonOrderListPayModel orderListpayModel = getHttpConnectRest().fromJson(httpResult, JsonOrderListPayModel.class);
			doUi(orderListpayModel.success, 85, orderListpayModel, callBack);
		} catch (HttpPostException e) {
			doUiEX(85, e, callBack);
			e.printStackTrace();
		}
	}
	
	@Override
	@Background(id = "22")
	public void findOrderPay(PostOrderListPayModel model,FinderCallBack callBack){
		try {
			model.sign();
			String httpResult = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
			JsonOrderListPayModel orderListpayModel = getHttpConnectRest().fromJson(httpResult, JsonOrderListPayModel.class);
			doUi(orderListpayModel.success, 22, orderListpayModel, callBack);
		} catch (HttpPostException e) {
			doUiEX(22, e, callBack);
			e.printStackTrace();
		}
	}
	

	@Override
	@Background(id = "23")
	public void cancleOrderPay(PostCancleOrderModel model,FinderCallBack callBack){
		try {
			model.sign();
			String httpResult = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
			// The reply is a JsonBaseModel, so only its base fields are bound.
			JsonBaseModel baseModel = getHttpConnectRest().fromJson(httpResult, JsonBaseModel.class);
			doUi(baseModel.success, 23, baseModel, callBack);
		} catch (HttpPostException e) {
			// The exception path reuses code 23, and printStackTrace runs only after the callback
			// has been handed the error.
			doUiEX(23, e, callBack);
			e.printStackTrace();
		}
	}


	@Override
	@Background(id = "56")
	public void refundTicket(PostOrderRefundModel model, FinderCallBack callBack) {
		try{
			model.sign();
			String httpResult = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(),model);
			JsonBaseModel baseModel = getHttpConnectRest().fromJson(httpResult,JsonBaseModel.class);
			doUi(baseModel.success,56,baseModel,callBack);
		}catch (HttpPostException e){
			doUiEX(56,e,callBack);
			e.printStackTrace();
		}
	}

	@Override
	@Background(id = "59")
	public void untakeSeat(PostUnTakeSeatModel model, FinderCallBack callBack) {
		try{
			model.sign();
			String httpResult = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(),model);
			JsonBaseModel baseModel = getHttpConnectRest().fromJson(httpResult,JsonBaseModel.class);
			doUi(baseModel.success,59,baseModel,callBack);
		}catch (HttpPostException e){
			doUiEX(59,e,callBack);
			e.printStackTrace();
		}
	}

	@Override
	@Background(id = "54")
	public void findAllMonthTicket(PostAllMonthTicketModel model, FinderCallBack callBack) {
		try{
			model.sign();
			String httpResult = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(),model);
			JsonBaseModel baseModel = getHttpConnectRest().fromJson(httpResult,JsonBaseModel.class);
			doUi(baseModel.success,54,baseModel,callBack);
		}catch (HttpPostException e){
			doUiEX(54,e,callBack);
			e.printStackTrace();
		}
	}

	@Override
	@Background(id = "76")
	public void untakeSeatDate(PostUnTakeSeatDateModel model, FinderCallBack callBack) {
		try{
			model.sign();
			String httpResult = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(),model);
			JsonUntakeSeatDateModel baseModel = getHttpConnectRest().fromJson(httpResult,JsonUntakeSeatDateModel.class);
			doUi(baseModel.success,76,baseModel,callBack);
		}catch (HttpPostException e){
			doUiEX(76,e,callBack);
			e.printStackTrace();
		}
	}

	@Override
	@Background(id = "81")
	public void selfCheckTicket(PostSelfVerifyTicketModel model, FinderCallBack callBack) {
		try{
			model.sign();
			String httpResult = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(),model);
			JsonBaseModel baseModel = getHttpConnectRest().fromJson(httpResult,JsonBaseModel.class);
			doUi(baseModel.success,81,baseModel,callBack);
		}catch (HttpPostException e){
			doUiEX(81,e,callBack);
			e.printStackTrace();
		}
	}



	@Override
	@Background(id = "90")
	public void findMyDayTicket(PostMyTicketModel model, FinderCallBack callBack) {
		try{
			model.sign();
			String httpResult = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(),model);
			JsonMyTicketModel baseModel = getHttpConnectRest().fromJson(httpResult,JsonMyTicketModel.class);
			doUi(baseModel.success,90,baseModel,callBack);
		}catch (HttpPostException e){
			doUiEX(90,e,callBack);
			e.printStackTrace();
		}
	}

	@Override
	@Background(id = "91")
	public void findMyMonthTicket(PostMyTicketModel model,
			FinderCallBack callBack) {
		try{
			model.sign();
			String httpResult = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(),model);
			JsonMyTicketModel baseModel = getHttpConnectRest().fromJson(httpResult,JsonMyTicketModel.class);
			doUi(baseModel.success,91,baseModel,callBack);
		}catch (HttpPostException e){
			doUiEX(91,e,callBack);
			e.printStackTrace();
		}
	}

	@Override
	@Background(id = "92")
	public void findMyActTicket(PostMyTicketModel model, FinderCallBack callBack) {
		try{
			model.sign();
			String httpResult = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(),model);
			JsonMyTicketModel baseModel = getHttpConnectRest().fromJson(httpResult,JsonMyTicketModel.class);
			doUi(baseModel.success,92,baseModel,callBack);
		}catch (HttpPostException e){
			doUiEX(92,e,callBack);
			e.printStackTrace();
		}
	}

	/**
	 * The reply is bound to JsonOrderRefoundMoneyModel under code 96.
	 */
	@Override
	@Background(id = "96")
	public void getRefoundMoney(PostOrderRefundMoneyModel model, FinderCallBack callBack) {
		try{
			model.sign();
			String httpResult = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(),model);
			JsonOrderRefoundMoneyModel baseModel = getHttpConnectRest().fromJson(httpResult,JsonOrderRefoundMoneyModel.class);
			doUi(baseModel.success,96,baseModel,callBack);
		}catch (HttpPostException e){
			doUiEX(96,e,callBack);
			e.printStackTrace();
		}
	}

	/**
	 * The reply is bound to JsonBusListModel under code 98.
	 */
	@Override
	@Background(id = "98")
	public void getBusListOfRoute(PostBusListModel model, FinderCallBack callBack) {
		try{
			model.sign();
			String httpResult = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(),model);
			JsonBusListModel baseModel = getHttpConnectRest().fromJson(httpResult,JsonBusListModel.class);
			doUi(baseModel.success,98,baseModel,callBack);
		}catch (HttpPostException e){
			doUiEX(98,e,callBack);
			e.printStackTrace();
		}
	}

	@Override
	@Background(id = "103")
	public void findBdOrderNoPay(PostPassengerFerryOrderPayingModel model, FinderCallBack callBack) {
		try {
			model.sign();
			String httpResult = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
			JsonOrderListPayModel orderListpayModel = getHttpConnectRest().fromJson(httpResult, JsonOrderListPayModel.class);
			doUi(orderListpayModel.success, 103, orderListpayModel, callBack);
		} catch (HttpPostException e) {
			doUiEX(103, e, callBack);
			e.printStackTrace();
		}
	}
}
