/*
 * Binds a vehicle plate to the user and loads bind history, passing server replies to
 * IBindCarView. Each call fills a post model, signs it and hands it to a biz object with a
 * listener. On a successful bind, the last locally stored UserInfo row is updated with the name
 * and plate before the view is told.
 */
package com.beltezo.android.beltezo_park_android.presenter;

import android.content.ContentValues;

import com.beltezo.android.beltezo_park_android.biz.BindCarBiz;
import com.beltezo.android.beltezo_park_android.biz.BindCarHistoryBiz;
import com.beltezo.android.beltezo_park_android.biz.OnPostListener;
import com.beltezo.android.beltezo_park_android.biz.impl.BindCarBizImpl;
import com.beltezo.android.beltezo_park_android.biz.impl.BindCarHistoryBizImpl;
import com.beltezo.android.beltezo_park_android.model.db.UserInfo;
import com.beltezo.android.beltezo_park_android.model.post.PostBindCarHistoryModel;
import com.beltezo.android.beltezo_park_android.model.post.PostBindCarModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonBindCarHistoryModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonBindCarModel;
import com.beltezo.android.beltezo_park_android.ui.iview.IBindCarView;

import org.litepal.crud.DataSupport;

public class BindCarPresenter extends BasePresenter<IBindCarView> {

    /**
     * Network layer for the bind request; cancel() stops its requests.
     */
    private BindCarBiz biz = new BindCarBizImpl();

    private BindCarHistoryBiz historyBiz = new BindCarHistoryBizImpl();

    public void bindCar(final String name, final String newVehicleNo, final String oldVehicleNo) {
        // The user row is read before the request so the callback can update that same row by its
        // id.
        final UserInfo userInfo = DataSupport.findLast(UserInfo.class);
        PostBindCarModel model = new PostBindCarModel();
        model.datas.name = name;
        model.datas.newVehicleNo = newVehicleNo;
        model.datas.oldVehicleNo = oldVehicleNo;
        model.sign();
        biz.bindCar(model, new OnPostListener<JsonBindCarModel>() {
            @Override
            public void onSuccess(JsonBindCarModel data) {
                // With msgCode 200052 the plate the user typed (newVehicleNo) is stored; any other
                // success code stores results.vehicleNo from the reply. The name is stored in both
                // cases.
                if (data.msgCode == 200052) {
                    ContentValues values = new ContentValues();
                    values.put("name", name);
                    values.put("carNumber", newVehicleNo);
                    DataSupport.update(UserInfo.class, values, userInfo.getId());
                } else {
                    ContentValues values = new ContentValues();
                    values.put("name", name);
                    values.put("carNumber", data.results.vehicleNo);
                    DataSupport.update(UserInfo.class, values, userInfo.getId());
                }
                // The local database update above runs even when the view has detached; only the
                // UI notification is skipped.
                if (mView == null) {
                    return;
                }
                mView.onBindSuccess(data);
            }

            @Override
            public void onFailue(String msg) {
                if (mView == null) {
                    return;
                }
                mView.onBindFail(msg);
            }
        });
    }

    /**
     * Fetches bind history. Success goes to onHistorySuccess, and failure reuses the bind-failure
     * callback with an empty message.
     */
    public void getHistory(){
        PostBindCarHistoryModel model = new PostBindCarHistoryModel();
        model.sign();
        historyBiz.onHistory(model, new OnPostListener<JsonBindCarHistoryModel>() {
            @Override
            public void onSuccess(JsonBindCarHistoryModel data) {
                if (mView != null) {
                    mView.onHistorySuccess(data);
                }
            }

            @Override
            public void onFailue(String msg) {
                if (mView != null) {
                    mView.onBindFail("");
                }
            }
        });
    }

    /**
     * Cancels requests of the bind biz only; history requests go through historyBiz, which this
     * method does not touch.
     */
    @Override
    public void cancel() {
        if(biz!=null)
            biz.cancel();
    }
}
