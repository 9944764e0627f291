/*
 * Binds the user to a space in a parking lot and searches nearby lots, forwarding results to
 * IBindParkView. Each method fills a post model, signs it and passes it with a listener to one of
 * two biz objects. The callbacks drop the result when the view has detached, and cancel stops both
 * biz objects.
 */
package com.beltezo.android.beltezo_park_android.presenter;

import com.beltezo.android.beltezo_park_android.app.Session;
import com.beltezo.android.beltezo_park_android.biz.BindParkBiz;
import com.beltezo.android.beltezo_park_android.biz.OnPostListener;
import com.beltezo.android.beltezo_park_android.biz.SearchParkBiz;
import com.beltezo.android.beltezo_park_android.biz.impl.BindParkBizImpl;
import com.beltezo.android.beltezo_park_android.biz.impl.SearchParkBizImpl;
import com.beltezo.android.beltezo_park_android.model.post.PostBindParkModel;
import com.beltezo.android.beltezo_park_android.model.post.PostSearchParkModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonBindParkModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonSearchParkModel;
import com.beltezo.android.beltezo_park_android.ui.iview.IBindParkView;

public class BindParkPresenter extends BasePresenter<IBindParkView> {

    private BindParkBiz biz = new BindParkBizImpl();

    /**
     * Separate biz object for lot searches, cancelled together with the bind biz.
     */
    private SearchParkBiz parkBiz = new SearchParkBizImpl();

    /**
     * Sends the lot id and space number; sessionId keeps whatever value the model starts with.
     */
    public void onBindPark(int parkingLotId, String parkingNo) {
        PostBindParkModel model = new PostBindParkModel();
        model.datas.parkingLotId = parkingLotId;
        model.datas.parkingNo = parkingNo;
        model.sign();
        biz.onBindPark(model, new OnPostListener<JsonBindParkModel>() {
            @Override
            public void onSuccess(JsonBindParkModel data) {
                if (mView != null) {
                    mView.onBindSuccess(data);
                }
            }

            @Override
            public void onFailue(String msg) {
                if (mView != null) {
                    mView.onBindFail(msg);
                }
            }
        });
    }

    /**
     * Same request and callbacks as onBindPark with a sessionId added to the payload, so both
     * share the view's onBindSuccess and onBindFail handling.
     */
    public void onBindParkSession(int parkingLotId, String parkingNo,String sessionId) {
        PostBindParkModel model = new PostBindParkModel();
        model.datas.parkingLotId = parkingLotId;
        model.datas.parkingNo = parkingNo;
        model.datas.sessionId = sessionId;
        model.sign();
        biz.onBindPark(model, new OnPostListener<JsonBindParkModel>() {
            @Override
            public void onSuccess(JsonBindParkModel data) {
                if (mView != null) {
                    mView.onBindSuccess(data);
                }
            }

            @Override
            public void onFailue(String msg) {
                if (mView != null) {
                    mView.onBindFail(msg);
                }
            }
        });
    }

    /**
     * Requests the first page of 10 results of type 1 around the coordinates of
     * Session.currentCity. That field must be set before this call, or reading it throws
     * NullPointerException.
     */
    public void getSearchPoi() {
        PostSearchParkModel model = new PostSearchParkModel();
        model.datas.pageNum = 1;
        model.datas.pageSize = 10;
        model.datas.type = 1;
        model.datas.lat = Session.currentCity.latitude;
        model.datas.lng = Session.currentCity.longitude;
        model.sign();
        parkBiz.searchPark(model, new OnPostListener<JsonSearchParkModel>() {
            @Override
            public void onSuccess(JsonSearchParkModel data) {
                if (mView != null) {
                    mView.onSearchSuccess(data);
                }
            }

            @Override
            public void onFailue(String msg) {
                // Search failures reuse the bind-failure handler.
                if (mView != null) {
                    mView.onBindFail(msg);
                }
            }
        });
    }

    /**
     * Stops pending requests on both the bind and the search biz objects.
     */
    @Override
    public void cancel() {
        if (biz != null) {
            biz.cancel();
        }
        if (parkBiz != null) {
            parkBiz.cancel();
        }
    }
}
