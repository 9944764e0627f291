/*
 * Fetches the details of one parking record by id through a RecordsInfoBiz. It passes the whole
 * response, or the failure message, to an IRecordsInfoView when one is attached.
 */
package com.beltezo.android.beltezo_park_android.presenter;

import com.beltezo.android.beltezo_park_android.biz.OnPostListener;
import com.beltezo.android.beltezo_park_android.biz.RecordsInfoBiz;
import com.beltezo.android.beltezo_park_android.biz.impl.RecordsInfoBizImpl;
import com.beltezo.android.beltezo_park_android.model.post.PostRecordInfoModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonRecordsModel;
import com.beltezo.android.beltezo_park_android.ui.iview.IRecordsInfoView;

public class RecordsInfoPresenter extends BasePresenter<IRecordsInfoView> {

    /**
     * Created in the constructor and used by getInfo.
     */
    private RecordsInfoBiz biz;

    public RecordsInfoPresenter(){
        biz = new RecordsInfoBizImpl();
    }

    public void getInfo(int id){
        PostRecordInfoModel postRecordInfoModel = new PostRecordInfoModel();
        // The id argument is stored as parkingMessageId, the only field set before signing.
        postRecordInfoModel.datas.parkingMessageId = id;
        postRecordInfoModel.sign();
        biz.onRecordInfo(postRecordInfoModel, new OnPostListener<JsonRecordsModel>() {
            @Override
            public void onSuccess(JsonRecordsModel jsonModel) {
                // The view receives the full JsonRecordsModel, not just a results field.
                if(mView != null)
                    mView.onSuccess(jsonModel);
            }

            @Override
            public void onFailue(String msg) {
                // The failure message goes to onFail unchanged, but only while a view is attached.
                if(mView != null)
                    mView.onFail(msg);
            }
        });
    }


    @Override
    public void cancel() {


    }
}
