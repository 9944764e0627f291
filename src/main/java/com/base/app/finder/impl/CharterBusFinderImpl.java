/*
 * Sends charter-bus commit, order lookup and cancel requests, each as a Runnable on the inherited
 * executorService rather than through @Background. The Runnable signs the model, posts it to
 * Dictionarys.rootUrl(), binds the reply and reports through doInUi, or through doEXInUi on
 * HttpPostException. The reported codes are 93, 94 and 95.
 */
package com.base.app.finder.impl;

import com.base.app.common.Dictionarys;
import com.base.app.finder.CharterBusFinder;
import com.base.app.finder.PBBaseFinder;
import com.base.app.model.json.JsonBaseModel;
import com.base.app.model.json.JsonCharterOrderModel;
import com.base.app.model.post.PostCharterBusModel;
import com.base.app.model.post.PostCharterOrderCancelModel;
import com.base.app.model.post.PostCharterOrderModel;
import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.http.finder.FinderCallBack;

public class CharterBusFinderImpl extends PBBaseFinder implements CharterBusFinder{

	@Override
	public void commitCharter(final PostCharterBusModel model, final FinderCallBack callBack) {
		executorService.execute(new Runnable() {
			
			@Override
			public void run() {
				try {
					model.sign();
					String httpResult = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
					JsonBaseModel baseModel = getHttpConnectRest().fromJson(httpResult, JsonBaseModel.class);
					doInUi(baseModel.success, 93, baseModel, callBack);
				} catch (HttpPostException e) {
					// Here the stack trace is printed before the error callback, the reverse order
					// of the @Background finders.
					e.printStackTrace();
					doEXInUi(93, e, callBack);
				}
			}
		});
	}

	@Override
	public void getOrder(final PostCharterOrderModel model, final FinderCallBack callBack) {
		executorService.execute(new Runnable() {
			
			@Override
			public void run() {
				try {
					model.sign();
					String httpResult = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
					// Only getOrder binds a richer reply; despite the name baseModel, the callback
					// gets a JsonCharterOrderModel under code 94.
					JsonCharterOrderModel baseModel = getHttpConnectRest().fromJson(httpResult, JsonCharterOrderModel.class);
					doInUi(baseModel.success, 94, baseModel, callBack);
				} catch (HttpPostException e) {
					e.printStackTrace();
					doEXInUi(94, e, callBack);
				}
				
			}
		});
	}

	@Override
	public void cancel(final PostCharterOrderCancelModel model, final FinderCallBack callBack) {
		executorService.execute(new Runnable() {
			
			@Override
			public void run() {
				try {
					model.sign();
					String httpResult = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
					JsonBaseModel baseModel = getHttpConnectRest().fromJson(httpResult, JsonBaseModel.class);
					doInUi(baseModel.success, 95, baseModel, callBack);
				} catch (HttpPostException e) {
					e.printStackTrace();
					doEXInUi(95, e, callBack);
				}
				
			}
		});
	}

}
