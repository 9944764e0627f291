/*
 * Message centre list: requests pages of messages for the stored user id through
 * MyMessagePresenter and shows them through MessageAdapter over the shared datas list. getAll and
 * getNext make the same request with the current page, so the list's pull mode decides what
 * happens to the result: in onGetMessageList a pull from the start replaces the rows and records
 * the first message's id, while any other mode appends. Each successful response also resets the
 * stored new-message count to zero.
 */
package com.beltezo.android.beltezo_park_android.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.beltezo.android.beltezo_park_android.R;
import com.beltezo.android.beltezo_park_android.base.BaseListViewActivity;
import com.beltezo.android.beltezo_park_android.model.receive.JsonMessageData;
import com.beltezo.android.beltezo_park_android.model.receive.JsonMessageResult;
import com.beltezo.android.beltezo_park_android.presenter.MyMessagePresenter;
import com.beltezo.android.beltezo_park_android.ui.adapter.MessageAdapter;
import com.beltezo.android.beltezo_park_android.ui.iview.IMyMessageView;
import com.beltezo.android.beltezo_park_android.util.BusSharePre;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心
 */

public class MessageActivity extends BaseListViewActivity<MyMessagePresenter> implements IMyMessageView {

    MessageAdapter mAdapter;
    /**
     * Shared with mAdapter by reference, so it is changed in place and each change is followed by
     * notifyDataSetChanged.
     */
    List<JsonMessageData> datas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        initToolbar(R.string.message_center, true);
        initPullToRefreshListView(R.id.list_view);
        mAdapter = new MessageAdapter(this, 0, datas);
        listView.setAdapter(mAdapter);
        listView.setEmptyView(emptyView);
        getAll();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public MyMessagePresenter initPresenter() {
        return new MyMessagePresenter();
    }

    @Override
    public void onGetMessageList(JsonMessageResult result) {
        hideLoading();
        // count is the size of this batch, or 0 when messages is null.
        count = result.messages != null ? result.messages.size() : 0;
        if(listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
            // Only a refresh from the start records the newest id, taken from the first item; an
            // empty refresh attaches the empty view instead.
            if(result.messages != null && result.messages.size() > 0) BusSharePre.setLastMessageId(result.messages.get(0).id);
            else if(count ==0 )listView.setEmptyView(emptyView);
            datas.clear();
        }
        if (result.messages != null) {
            datas.addAll(result.messages);
        }
        mAdapter.notifyDataSetChanged();
        listView.onRefreshComplete();
        // Any successful load, even an empty or appended page, resets the unread count kept in
        // BusSharePre.
        BusSharePre.setNewMessageCount(0);
    }

    @Override
    public void onGetMessageError(String msg) {
        // Errors leave datas and the stored message id and count as they were.
        listView.onRefreshComplete();
        showToast(msg);
    }

    @Override
    protected void getAll() {
        presenter.getMessageList(BusSharePre.getUserId(), page);
    }

    @Override
    protected void getNext() {
        // Identical to getAll; which page is fetched depends only on page.
        presenter.getMessageList(BusSharePre.getUserId(), page);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

}
