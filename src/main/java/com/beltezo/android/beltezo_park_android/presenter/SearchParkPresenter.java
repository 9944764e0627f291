/*
 * Searches for parking near a latitude and longitude, filtered by type, through one SearchParkBiz.
 * onSearchPark always asks for page 1 at the default page size and reports to onSearchSuccess.
 * onSearchParkMore takes page and size from the caller and reports to onSearchMore. Both send
 * failures to onSearchFail, and cancel forwards to the biz.
 */
package com.beltezo.android.beltezo_park_android.presenter;

import com.beltezo.android.beltezo_park_android.base.Dictionarys;
import com.beltezo.android.beltezo_park_android.biz.OnPostListener;
import com.beltezo.android.beltezo_park_android.biz.SearchParkBiz;
import com.beltezo.android.beltezo_park_android.biz.impl.SearchParkBizImpl;
import com.beltezo.android.beltezo_park_android.model.post.PostSearchParkModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonSearchParkModel;
import com.beltezo.android.beltezo_park_android.ui.iview.ISearchParkView;

public class SearchParkPresenter extends BasePresenter<ISearchParkView> {

    /**
     * Created in the constructor and shared by both searches.
     */
    private SearchParkBiz biz;

    public SearchParkPresenter(){
        biz = new SearchParkBizImpl();
    }

    public void onSearchPark(double lat, double lng, int type){
        PostSearchParkModel postSearchParkModel = new PostSearchParkModel();
        // The first page is fixed at 1 with Dictionarys.SIZE_OF_PAGE rows. Callers never choose
        // paging here.
        postSearchParkModel.datas.pageNum = 1;
        postSearchParkModel.datas.pageSize = Dictionarys.SIZE_OF_PAGE;
        postSearchParkModel.datas.type = type;
        // Coordinates stay doubles in the request. They are not converted to strings the way the
        // order and record presenters convert paging.
        postSearchParkModel.datas.lat = lat;
        postSearchParkModel.datas.lng = lng;
        postSearchParkModel.sign();

        biz.searchPark(postSearchParkModel, new OnPostListener<JsonSearchParkModel>() {
            @Override
            public void onSuccess(JsonSearchParkModel jsonSearchParkModel) {
                if(mView != null)
                    mView.onSearchSuccess(jsonSearchParkModel);
            }

            @Override
            public void onFailue(String msg) {
                if(mView != null)
                    mView.onSearchFail(msg);
            }
        });
    }

    public void onSearchParkMore(double lat, double lng, int pageNum, int pageSize, int type){
        PostSearchParkModel postSearchParkModel = new PostSearchParkModel();
        // The caller supplies paging. To continue from onSearchPark, it would pass pageNum 2,
        // pageSize Dictionarys.SIZE_OF_PAGE, and the same lat, lng and type.
        postSearchParkModel.datas.pageNum = pageNum;
        postSearchParkModel.datas.pageSize = pageSize;
        postSearchParkModel.datas.type = type;
        postSearchParkModel.datas.lat = lat;
        postSearchParkModel.datas.lng = lng;
        postSearchParkModel.sign();

        biz.searchPark(postSearchParkModel, new OnPostListener<JsonSearchParkModel>() {
            @Override
            public void onSuccess(JsonSearchParkModel jsonSearchParkModel) {
                // Further pages go to onSearchMore, keeping them separate from the first-page
                // onSearchSuccess.
                if(mView != null)
                    mView.onSearchMore(jsonSearchParkModel);
            }

            @Override
            public void onFailue(String msg) {
                // Both searches report failures through onSearchFail with the biz message.
                if(mView != null)
                    mView.onSearchFail(msg);
            }
        });
    }

    @Override
    public void cancel() {
        if(biz != null)
            biz.cancel();
    }
}
