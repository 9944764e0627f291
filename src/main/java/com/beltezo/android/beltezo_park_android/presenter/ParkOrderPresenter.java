/*
 * Requests pages of parking orders through one ParkOrderBiz and routes each reply to an
 * IParkOrderView. getParkOrder and getParkOrderMore build the same signed request from a page
 * number and size. The only difference is the success target: getParkOrder calls onSuccess and
 * getParkOrderMore calls onMoreSuccess, while both report failures through onFail. Every callback
 * checks that a view is attached before using it.
 */
package com.beltezo.android.beltezo_park_android.presenter;

import com.beltezo.android.beltezo_park_android.biz.OnPostListener;
import com.beltezo.android.beltezo_park_android.biz.ParkOrderBiz;
import com.beltezo.android.beltezo_park_android.biz.impl.ParkOrderBizImpl;
import com.beltezo.android.beltezo_park_android.model.post.PostParkOrderModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonParkOrderModel;
import com.beltezo.android.beltezo_park_android.ui.iview.IParkOrderView;

public class ParkOrderPresenter extends BasePresenter<IParkOrderView> {

    /**
     * Assigned once in the constructor and shared by both page requests. cancel forwards to it.
     */
    private ParkOrderBiz biz;

    public ParkOrderPresenter(){
        biz = new ParkOrderBizImpl();
    }

    public void getParkOrder(int pageNum, int pageSize){
        PostParkOrderModel postParkOrderModel = new PostParkOrderModel();
        // The request holds paging values as strings, so the ints are converted; for example,
        // pageNum 3 becomes "3".
        postParkOrderModel.datas.pageNum = String.valueOf(pageNum);
        postParkOrderModel.datas.pageSize = String.valueOf(pageSize);
        postParkOrderModel.sign();
        biz.onParkOrder(postParkOrderModel, new OnPostListener<JsonParkOrderModel>() {
            @Override
            public void onSuccess(JsonParkOrderModel jsonParkOrderModel) {
                // mView can be null when the reply arrives, and in that case the update is
                // dropped.
                if(mView != null)
                    mView.onSuccess(jsonParkOrderModel);
            }

            @Override
            public void onFailue(String msg) {
                if(mView != null)
                    mView.onFail(msg);

            }
        });
    }

    public void getParkOrderMore(int pageNum, int pageSize){
        PostParkOrderModel postParkOrderModel = new PostParkOrderModel();
        // Uses the same int-to-string conversion as getParkOrder, done by concatenation, so 2
        // becomes "2".
        postParkOrderModel.datas.pageNum = pageNum +"";
        postParkOrderModel.datas.pageSize =  pageSize +"";
        postParkOrderModel.sign();
        biz.onParkOrder(postParkOrderModel, new OnPostListener<JsonParkOrderModel>() {
            @Override
            public void onSuccess(JsonParkOrderModel jsonParkOrderModel) {
                // Apart from this call, the method matches getParkOrder: later pages go to
                // onMoreSuccess instead of onSuccess.
                if(mView != null)
                    mView.onMoreSuccess(jsonParkOrderModel);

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
