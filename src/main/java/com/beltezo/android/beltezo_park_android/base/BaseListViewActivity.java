package com.beltezo.android.beltezo_park_android.base;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.beltezo.android.beltezo_park_android.presenter.BasePresenter;
import com.beltezo.android.beltezo_park_android.ui.BaseActivity;
import com.beltezo.android.widgets.listview.ListViewEmptyView;
import com.beltezo.android.widgets.loading.PBToast;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 分页列表Activity基类. Pulling down loads page 1 through getAll(); pulling up, while the latest
 * page (count) was full, sets page to the one after the rows the list holds and calls getNext(),
 * so a reload of page 1 from anywhere starts the paging over.
 */
public abstract class BaseListViewActivity<P extends BasePresenter> extends BaseActivity<P> implements AdapterView.OnItemClickListener {

    protected static final int SIZE_OF_PAGE = 10;
    protected PullToRefreshListView listView;
    protected ListViewEmptyView emptyView;
    protected int page = 1;
    /** Size of the latest page the subclass received. */
    protected int count;

    protected void initPullToRefreshListView(int listViewId) {
        initPullToRefreshListView2(listViewId);
        listView.setEmptyView(emptyView);
    }

    /**
     * As initPullToRefreshListView, but the empty view stays hidden until the subclass sets it.
     */
    protected void initPullToRefreshListView2(int listViewId) {
        listView = (PullToRefreshListView) findViewById(listViewId);
        emptyView = new ListViewEmptyView(this, listView.getRefreshableView());
        emptyView.setVisibility(View.GONE);
        listView.setOnItemClickListener(this);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                    page = 1;
                    getAll();
                } else if (count >= SIZE_OF_PAGE) {
                    page = listView.getRefreshableView().getCount() / SIZE_OF_PAGE + 1;
                    getNext();
                } else {
                    PBToast.showShortToast(BaseListViewActivity.this, "没有更多了");
                    listView.onRefreshComplete();
                }
            }
        });
    }

    protected abstract void getAll();

    protected abstract void getNext();
}
