/*
 * Shared base for the request classes in this package. It supplies the REST client singleton, an
 * executor taken from Session, and helpers that hand results back through Session.mHandler.
 * Subclasses do network work on the executor, then call one of the posting helpers so listener and
 * finder callbacks run on the handler's thread rather than the worker.
 */
package com.beltezo.android.beltezo_park_android.biz.impl;

import android.content.Context;

import com.beltezo.android.http.HttpConnectRest_;
import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.http.finder.FinderCallBack;
import com.beltezo.android.beltezo_park_android.app.Session;
import com.beltezo.android.beltezo_park_android.biz.OnPostListener;
import com.beltezo.android.beltezo_park_android.model.receive.JsonBaseModel;

import java.util.concurrent.ExecutorService;

public abstract  class BaseImpl {
    /**
     * Read from Session once, when each instance is constructed; replacing Session.executorService
     * later does not change the executor of instances that already exist.
     */
    protected ExecutorService service = Session.executorService;
    protected HttpConnectRest_ getHttpConnectRest(){
        return HttpConnectRest_.getInstance_();
    }
    /**
     * Runs on the app's shared cached pool, so separate requests do not queue behind one another
     * and idle threads are reused.
     */
    protected void runInBackground(Runnable runnable){
        service.execute(runnable);
    }

    protected void runInUI(Runnable runnable){
        Session.mHandler.post(runnable);
    }

    /**
     * Takes a raw OnPostListener so any listener type can receive the message; the call is posted,
     * not made directly, so it runs on the handler's thread.
     */
    protected void onError(final OnPostListener listener, final String error){
        Session.mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFailue(error);
            }
        });
    }

    public String getString(int id){
        return getAContext().getString(id);
    }

    public  Context getAContext(){
        return Session.mContext;
    }

    /**
     * success picks which FinderCallBack method runs, and findType and model pass through
     * unchanged; for example success false with findType 3 calls onFailedCallBack(3, model).
     */
    protected void doInUi(final boolean success, final int findType, final JsonBaseModel model, final FinderCallBack callBack){
        Session.mHandler.post(new Runnable() {
            @Override
            public void run() {
                if(success){
                    callBack.onFindDataCallBack(findType,model);
                }else{
                    callBack.onFailedCallBack(findType,model);
                }
            }
        });
    }

    protected void doEXInUi(final int findType, final HttpPostException ex,final FinderCallBack callBack){
        Session.mHandler.post(new Runnable() {
            @Override
            public void run() {
                // A fresh model with success false carries the exception's code and message, so
                // failed finder callbacks receive the same shape as a rejected server reply.
                JsonBaseModel model =  new JsonBaseModel();
                model.success = false;
                model.msgCode = ex.getErrorCode();
                model.msg = ex.getErrorMessage();
                callBack.onFailedCallBack(findType,model);
            }
        });
    }

    public abstract void cancel();
}
