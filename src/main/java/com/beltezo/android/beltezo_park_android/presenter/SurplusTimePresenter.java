/*
 * Requests remaining time through one SurplusTimeBiz. It forwards the full response to an
 * ISurplusTimeView via onSuccess, or the failure message via onFail. Both getSurplusTime overloads
 * build and sign the same field-less request and use the same callbacks.
 */
package com.beltezo.android.beltezo_park_android.presenter;

import com.beltezo.android.beltezo_park_android.biz.OnPostListener;
import com.beltezo.android.beltezo_park_android.biz.SurplusTimeBiz;
import com.beltezo.android.beltezo_park_android.biz.impl.SurplusTimeBizImpl;
import com.beltezo.android.beltezo_park_android.model.post.PostSurplusTimeModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonSurplusTimeModel;
import com.beltezo.android.beltezo_park_android.ui.iview.ISurplusTimeView;

public class SurplusTimePresenter extends BasePresenter<ISurplusTimeView> {

    /**
     * Assigned in the constructor. cancel forwards to it.
     */
    private SurplusTimeBiz biz;

    public SurplusTimePresenter(){
        biz = new SurplusTimeBizImpl();
    }

    public void getSurplusTime(){
        // No fields are set before sign(), so every call sends the same request.
        PostSurplusTimeModel postSurplusTimeModel = new PostSurplusTimeModel();
        postSurplusTimeModel.sign();
        biz.onSurplusTime(postSurplusTimeModel, new OnPostListener<JsonSurplusTimeModel>() {
            @Override
            public void onSuccess(JsonSurplusTimeModel jsonSurplusTimeModel) {
                // The full JsonSurplusTimeModel goes to the view, which interprets it.
                if(mView != null)
                    mView.onSuccess(jsonSurplusTimeModel);
            }

            @Override
            public void onFailue(String msg) {
                // The view is checked first because the reply may arrive when no view is attached.
                if(mView != null)
                    mView.onFail(msg);
            }
        });
    }

    public void getSurplusTime(String startTime, String endTime){
        PostSurplusTimeModel postSurplusTimeModel = new PostSurplusTimeModel();
        // Like the no-argument overload, this signs a request with no fields set.
        postSurplusTimeModel.sign();
        biz.onSurplusTime(postSurplusTimeModel, new OnPostListener<JsonSurplusTimeModel>() {
            @Override
            public void onSuccess(JsonSurplusTimeModel jsonSurplusTimeModel) {
                if(mView != null)
                    mView.onSuccess(jsonSurplusTimeModel);
            }

            @Override
            public void onFailue(String msg) {
                if(mView != null)
                    mView.onFail(msg);
            }
        });
    }

    @Override
    public void cancel() {
        if(biz != null)
            biz.cancel();
    }
}
