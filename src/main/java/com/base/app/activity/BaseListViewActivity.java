/*
 * Adds a paged pull-to-refresh list on top of the base screen. Pulling from the start resets page
 * to 1 and calls getAll. Pulling from the end calls getNext while pages remain; otherwise it shows
 * a toast and ends the refresh. Subclasses must keep page and count (the total number of items)
 * current, because the page limit is computed from them.
 */
package com.base.app.activity;

import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.base.app.application.Session;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.beltezo.android.widgets.listview.ListViewEmptyView;
import com.beltezo.android.widgets.loading.PBToast;

public abstract class BaseListViewActivity extends BaseActivity implements AdapterView.OnItemClickListener
{
	protected PullToRefreshListView listView;
	protected int page = 1;
	protected static final int SIZE_OF_PAGE = 10;
	protected int count;
	protected ListViewEmptyView emptyView;

	protected void initPullToRefreshListView(int listviewId)
	{
		listView = (PullToRefreshListView) findViewById(listviewId);
		emptyView = new ListViewEmptyView(this, listView.getRefreshableView());
		// Only this variant installs an empty-state view; the NoEmpty variant below is otherwise
		// the same.
		listView.setEmptyView(emptyView);
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>()
		{

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView)
			{
				if (listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START)
				{
					page = 1;
					getAll();
				}
				else if (page != getTotalPage() && getTotalPage() != 0)
				{
					getNext();
				}
				else
				{
					PBToast.showToast(BaseListViewActivity.this, "没有更多了", Toast.LENGTH_SHORT);
					// onRefreshComplete is posted rather than called inline, so it runs after this
					// onRefresh call has returned.
					Session.appHandler.post(new Runnable()
					{
						@Override
						public void run()
						{
							listView.onRefreshComplete();
						}
					});
				}
			
			}
		});
	}
	protected void initPullToRefreshListViewNoEmpty(int listviewId)
	{
		listView = (PullToRefreshListView) findViewById(listviewId);
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>()
		{
			
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView)
			{
				if (listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START)
				{
					page = 1;
					getAll();
				}
				else if (page != getTotalPage() && getTotalPage() != 0)
				{
					getNext();
				}
				else
				{
					PBToast.showToast(BaseListViewActivity.this, "没有更多了", Toast.LENGTH_SHORT);
					Session.appHandler.post(new Runnable()
					{
						@Override
						public void run()
						{
							listView.onRefreshComplete();
						}
					});
				}
				
			}
		});
	}

	private int getTotalPage()
	{
		int totalPage = 0;
		// Ceiling of count over SIZE_OF_PAGE: count 25 gives 25 / 10 + 1 = 3 pages, while count 20
		// gives exactly 2.
		if (count % SIZE_OF_PAGE == 0)
		{
			totalPage = count / SIZE_OF_PAGE;
		}
		else
		{
			totalPage = count / SIZE_OF_PAGE + 1;
		}
		return totalPage;
	}

	protected abstract void getAll();

	protected abstract void getNext();
}
