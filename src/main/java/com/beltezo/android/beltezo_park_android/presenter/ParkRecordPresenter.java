/*
 * Fetches pages of parking records through one ParkRecordBiz and hands the full
 * JsonParkRecordModel to an IParkRecordView. getParkRecord reports to onSuccess and
 * getParkRecordMore reports to onMoreSuccess, so the view can tell a first load from a following
 * page. Both share the onFail path, and both skip the view when none is attached.
 */
package com.beltezo.android.beltezo_park_android.presenter;

import com.beltezo.android.beltezo_park_android.biz.OnPostListener;
import com.beltezo.android.beltezo_park_android.biz.ParkRecordBiz;
import com.beltezo.android.beltezo_park_android.biz.impl.ParkRecordBizImpl;
import com.beltezo.android.beltezo_park_android.model.post.PostParkRecordModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonParkRecordModel;
import com.beltezo.android.beltezo_park_android.ui.iview.IParkRecordView;

public class ParkRecordPresenter extends BasePresenter<IParkRecordView> {

    /**
     * Set in the constructor, used by both record requests, and cancelled through cancel.
     */
    private ParkRecordBiz biz;

    public ParkRecordPresenter(){
        biz = new ParkRecordBizImpl();
    }

    public void getParkRecord(int pageNum, int pageSize){
        PostParkRecordModel postParkRecordModel = new PostParkRecordModel();
        // Page number and size are sent as strings; for example, 1 and 10 become "1" and "10".
        postParkRecordModel.datas.pageNum = String.valueOf(pageNum);
        postParkRecordModel.datas.pageSize = String.valueOf(pageSize);
        // Signing comes after both paging fields are filled in.
        postParkRecordModel.sign();
        biz.onParkRecord(postParkRecordModel, new OnPostListener<JsonParkRecordModel>() {
            @Override
            public void onSuccess(JsonParkRecordModel jsonModel) {
                // The null check drops the reply if no view is attached when it arrives.
                if (mView != null)
                    mView.onSuccess(jsonModel);
            }

            @Override
            public void onFailue(String msg) {
                if (mView != null)
                    mView.onFail(msg);
            }
        });
    }
    public void getParkRecordMore(int pageNum, int pageSize){
        PostParkRecordModel postParkRecordModel = new PostParkRecordModel();
        // Same paging conversion as getParkRecord, done through string concatenation.
        postParkRecordModel.datas.pageNum = pageNum +"";
        postParkRecordModel.datas.pageSize = pageSize + "";
        postParkRecordModel.sign();
        biz.onParkRecord(postParkRecordModel, new OnPostListener<JsonParkRecordModel>() {
            @Override
            public void onSuccess(JsonParkRecordModel jsonModel) {
                // Later pages reach onMoreSuccess rather than onSuccess.
                if (mView != null)
                    mView.onMoreSuccess(jsonModel);
            }

            @Override
            public void onFailue(String msg) {
                // Failures for both first and later pages use the same onFail callback.
                if (mView != null)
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
