/*
 * Builds signed requests for a passenger's message list and new-message count, sends both through
 * one shared MyMessageBiz, and reports list results or errors to the attached IMyMessageView.
 * getMessageList passes only the response's results list to the view. cancel forwards to that same
 * biz instance.
 */
package com.beltezo.android.beltezo_park_android.presenter;

import com.beltezo.android.beltezo_park_android.base.Dictionarys;
import com.beltezo.android.beltezo_park_android.biz.MyMessageBiz;
import com.beltezo.android.beltezo_park_android.biz.OnPostListener;
import com.beltezo.android.beltezo_park_android.biz.impl.MyMessageBizImpl;
import com.beltezo.android.beltezo_park_android.model.post.PostMyMessageModel;
import com.beltezo.android.beltezo_park_android.model.post.PostNewMessageModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonMessageCountModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonMessageModel;
import com.beltezo.android.beltezo_park_android.ui.iview.IMyMessageView;

public class MyMessagePresenter extends BasePresenter<IMyMessageView> {
    /**
     * Created with the presenter and reused by both requests, so cancel reaches the same object
     * that sent them.
     */
    MyMessageBiz biz = new MyMessageBizImpl();




    /**
     * 获取信息列表
     *
     */
    public void getMessageList(String passengerId, int p) {

        // p is the page number, and row always takes the fixed Dictionarys.SIZE_OF_PAGE. With p =
        // 3, the request asks for page 3 at that standard size.
        PostMyMessageModel postModel = new PostMyMessageModel();
        postModel.datas.page = p;
        postModel.datas.passengerId = passengerId;
        postModel.datas.row = Dictionarys.SIZE_OF_PAGE;
        // sign() is called only after page, passengerId and row are all set, so it runs on the
        // finished request.
        postModel.sign();

        biz.getMessage(postModel, new OnPostListener<JsonMessageModel>() {

            @Override
            public void onSuccess(JsonMessageModel jsonModel) {
                // The view receives the results field, not the whole JsonMessageModel.
                mView.onGetMessageList(jsonModel.results);
            }

            @Override
            public void onFailue(String msg) {
                // Failures pass the biz message straight to onGetMessageError.
                mView.onGetMessageError(msg);
            }
        });

    }


    /**
     * This request has no paging fields. It carries only lastNewestId and the passenger id.
     */
    public void getNewMessageCount(String passengerId, int lastNewestId) {
        PostNewMessageModel postModel = new PostNewMessageModel();
        postModel.datas.lastNewestId = lastNewestId;
        postModel.datas.passengerId = passengerId;
        postModel.sign();

        biz.getNewMessageCount(postModel, new OnPostListener<JsonMessageCountModel>() {

            @Override
            public void onSuccess(JsonMessageCountModel jsonModel) {
            }

            @Override
            public void onFailue(String msg) {
            }
        });

    }

    @Override
    public void cancel() {
        if (biz != null) {
            biz.cancel();
        }
    }
}
