/*
 * Presents user-account data to an attached IUserView. Each public method builds a post model,
 * signs it, hands it to one of two biz objects, and relays the listener's onSuccess or onFailue to
 * the view. Wallet and bound-plate requests both go through walletBiz, and avatar uploads go
 * through upHeadBiz. Every callback checks the inherited mView when the result is delivered, so a
 * result that arrives with no view attached is dropped.
 */
package com.beltezo.android.beltezo_park_android.presenter;

import com.beltezo.android.beltezo_park_android.biz.GainWalletBiz;
import com.beltezo.android.beltezo_park_android.biz.OnPostListener;
import com.beltezo.android.beltezo_park_android.biz.UpHeadBiz;
import com.beltezo.android.beltezo_park_android.biz.impl.GainWalletBizImpl;
import com.beltezo.android.beltezo_park_android.biz.impl.UpHeadBizImpl;
import com.beltezo.android.beltezo_park_android.model.post.CarNumModel;
import com.beltezo.android.beltezo_park_android.model.post.PostGainWalletModel;
import com.beltezo.android.beltezo_park_android.model.post.PostUpHeadModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonBindCarModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonGainWalletModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonUpHeadModel;
import com.beltezo.android.beltezo_park_android.ui.iview.IUserView;

public class UserPresenter extends BasePresenter<IUserView> {

    private UpHeadBiz upHeadBiz = new UpHeadBizImpl();

    private GainWalletBiz walletBiz = new GainWalletBizImpl();

    public void getWallet(){
        PostGainWalletModel model = new PostGainWalletModel();
        // The model is signed once it is fully built; this request has no fields to set first.
        model.sign();
        walletBiz.onGainWallet(model, new OnPostListener<JsonGainWalletModel>() {
            @Override
            public void onSuccess(JsonGainWalletModel model) {
                // The view is checked when the result arrives, not when the request is sent, so a
                // result that comes back after the view is gone is discarded.
                if(mView!=null){
                    mView.onWalletSuccess(model);
                }
            }

            @Override
            public void onFailue(String e) {
                if(mView!=null){
                    mView.onFail(e);
                }
            }
        });
    }

    /**
     * 上传用户头像
     */
    public void upUserHead(String imgUrl){
        PostUpHeadModel model = new PostUpHeadModel();
        model.datas.imgUrl = imgUrl;
        model.sign();
        upHeadBiz.onUpHead(model, new OnPostListener<JsonUpHeadModel>() {
            @Override
            public void onSuccess(JsonUpHeadModel result) {
                if(mView!=null){
                    // The view gets the url it sent, read back from the request model; the
                    // JsonUpHeadModel result is not used for this.
                    mView.onUpHeadSuccess(model.datas.imgUrl);
                }
            }

            @Override
            public void onFailue(String e) {
                if(mView!=null){
                    mView.onFail(e);
                }
            }
        });
    }

    @Override
    public void cancel(){
        // Only the avatar-upload biz is asked to cancel; requests made through walletBiz are not
        // touched here.
        if(upHeadBiz!=null){
            upHeadBiz.cancel();
        }
    }

    /**
     * 获取绑定车牌
     */
    public void getCarNum(){
        CarNumModel model = new CarNumModel();
        model.sign();
        // The bound-plate query shares walletBiz with getWallet rather than using a biz of its
        // own.
        walletBiz.onGetNum(model, new OnPostListener<JsonBindCarModel>() {
            @Override
            public void onSuccess(JsonBindCarModel model) {
                if(mView!=null){
                    mView.onCarNumSuccess(model);
                }
            }

            @Override
            public void onFailue(String e) {
                if(mView!=null){
                    mView.onFail(e);
                }
            }
        });
    }
}
