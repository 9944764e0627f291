/*
 * Base for request implementations that delivers results to FinderCallBack on the main thread. A
 * failure exception becomes a JsonBaseModel with success false and the exception's code and
 * message. Results go to onFindDataCallBack on success and to onFailedCallBack otherwise. doUi and
 * doUiEX rely on the AndroidAnnotations subclass for their thread switch. doInUi and doEXInUi post
 * to the main looper themselves.
 */
package com.base.app.finder;

import android.os.Handler;
import android.os.Looper;

import com.base.app.model.json.JsonBaseModel;
import com.beltezo.android.http.HttpConnectRest_;
import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.http.finder.BaseFinderImpl;
import com.beltezo.android.http.finder.FinderCallBack;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.UiThread;

@EBean
public class PBBaseFinder extends BaseFinderImpl {

	/**
	 * Bound to the main looper, so posted runnables run on the UI thread whichever thread posts
	 * them.
	 */
	Handler uiHandler = new Handler(Looper.getMainLooper());

	/**
	 * A cached pool creates threads on demand and reuses idle ones. It is available for subclasses
	 * to run blocking work off the UI thread.
	 */
	protected ExecutorService executorService = Executors.newCachedThreadPool();

	@UiThread
	protected void doUiEX(int findType,
			HttpPostException ex,
			FinderCallBack callBack) {
		// success is forced to false so callers see an exception the same way as any other failed
		// response.
		JsonBaseModel model = new JsonBaseModel();
		model.success = false;
		model.msgCode = ex.getErrorCode();
		model.msg = ex.getErrorMessage();
		callBack.onFailedCallBack(findType,model);
	}

	@UiThread
	protected void doUi(boolean success, int findType,JsonBaseModel model,FinderCallBack callBack){
		if(success){
			callBack.onFindDataCallBack(findType, model);
		} else {
			callBack.onFailedCallBack(findType,model);
		}
	}

	/**
	 * Same branching as doUi, but it posts through uiHandler directly, so the thread switch does
	 * not depend on the subclass.
	 */
	protected void doInUi(final boolean success,
			final int findType,final JsonBaseModel model,
			final FinderCallBack callBack) {
		uiHandler.post(new Runnable() {

			@Override
			public void run() {
				if(success){
					callBack.onFindDataCallBack(findType, model);
				} else {
					callBack.onFailedCallBack(findType,model);
				}
			}
		});
	}

	/**
	 * Builds the failure model inside the posted runnable, so model creation and the callback both
	 * run on the main thread.
	 */
	protected void doEXInUi(final int findType,
			final HttpPostException ex,
			final FinderCallBack callBack) {
		uiHandler.post(new Runnable() {

			@Override
			public void run() {
				JsonBaseModel model = new JsonBaseModel();
				model.success = false;
				model.msgCode = ex.getErrorCode();
				model.msg = ex.getErrorMessage();
				callBack.onFailedCallBack(findType,model);
			}
		});
	}

	protected HttpConnectRest_ getHttpConnectRest(){
		return HttpConnectRest_.getInstance_();
	}
}
