/*
 * Base for fragments showing a pull-to-refresh list loaded in pages of ten. Subclasses call
 * initPullToRefreshListView once their view exists and implement getAll for the first page and
 * getNext for later ones. They must keep count set to the size of the page they last received,
 * because the refresh listener reads page and count to choose what to do.
 */
package com.beltezo.android.beltezo_park_android.base;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.beltezo.android.beltezo_park_android.presenter.BasePresenter;
import com.beltezo.android.beltezo_park_android.ui.fragment.BaseFragment;
import com.beltezo.android.widgets.listview.ListViewEmptyView;
import com.beltezo.android.widgets.loading.PBToast;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 分页列表Fragment基类, paging as in BaseListViewActivity.
 */
public abstract class BaseListFragment<P extends BasePresenter> extends BaseFragment<P> implements AdapterView.OnItemClickListener {

    /**
     * A page shorter than this is taken as the last one.
     */
    protected static final int SIZE_OF_PAGE = 10;
    protected PullToRefreshListView listView;
    protected ListViewEmptyView emptyView;
    protected int page = 1;
    /** Size of the latest page the subclass received. */
    protected int count;

    /**
     * Reads mView, so it must run after the fragment's view has been inflated.
     */
    protected void initPullToRefreshListView(int listViewId) {
        listView = (PullToRefreshListView) mView.findViewById(listViewId);
        emptyView = new ListViewEmptyView(activity, listView.getRefreshableView());
        listView.setEmptyView(emptyView);
        listView.setOnItemClickListener(this);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down resets page to 1 and reloads from the start.
                if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                    page = 1;
                    getAll();
                } else if (count >= SIZE_OF_PAGE) {
                    // page is advanced before getNext, so getNext reads the new value.
                    page++;
                    getNext();
                } else {
                    PBToast.showShortToast(mContext, "没有更多了");
                    // No load starts on this branch, so the spinner is ended here.
                    listView.onRefreshComplete();
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * Called on pull-down, after page has been set to 1.
     */
    protected abstract void getAll();

    /**
     * Called on pull-up, with page already advanced.
     */
    protected abstract void getNext();
}
