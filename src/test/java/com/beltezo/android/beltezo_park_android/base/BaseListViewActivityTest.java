/*
 * Tests BaseListViewActivity through a small subclass whose presenter records when it is
 * cancelled. The subclass's getAll and getNext log each request and fill an ArrayAdapter with a
 * set number of rows. One test checks that the presenter is attached before the subclass's
 * onCreate body runs and is cancelled and detached on destroy. The other sends touch events to
 * simulate swipes, then compares the logged request sequence and the final page against a fixed
 * expectation.
 */
package com.beltezo.android.beltezo_park_android.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.beltezo.android.beltezo_park_android.presenter.BasePresenter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseListViewActivityTest {

    /**
     * Records cancel() so the destroy test can see that the base activity called it.
     */
    public static class ListPresenter extends BasePresenter<ListActivity> {
        boolean cancelled;

        @Override
        public void cancel() {
            cancelled = true;
        }
    }

    public static class ListActivity extends BaseListViewActivity<ListPresenter> {
        /**
         * Captured right after super.onCreate, which proves presenter.mView already points at the
         * activity when subclass code runs.
         */
        Object viewInBody;
        final List<String> requests = new ArrayList<>();
        ArrayAdapter<String> rows;
        /**
         * Rows returned per load. Starting at SIZE_OF_PAGE makes each load a full page; the test
         * later lowers it to 4 to produce a short page.
         */
        int served = SIZE_OF_PAGE;

        @Override
        public ListPresenter initPresenter() {
            return new ListPresenter();
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            viewInBody = presenter.mView;
            // The list gets id 1 and becomes the content view before initPullToRefreshListView is
            // called with that same id.
            PullToRefreshListView list = new PullToRefreshListView(this, null);
            list.setId(1);
            setContentView(list);
            initPullToRefreshListView(1);
            rows = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
            list.setAdapter(rows);
        }

        @Override
        protected void getAll() {
            requests.add("all");
            rows.clear();
            serve();
        }

        @Override
        protected void getNext() {
            requests.add("next " + page);
            serve();
        }

        private void serve() {
            // count is set to the number of rows just served, which is how the base activity
            // learns whether the last page was full.
            count = served;
            for (int i = 0; i < served; i++) {
                rows.add("row");
            }
            // Ends the current pull, so the next simulated swipe can start a new refresh.
            listView.onRefreshComplete();
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        }
    }

    /**
     * A swipe made of only a down event at fromY and an up event at toY 100 ms later. fromY 300 to
     * toY 0 is a pull up, 0 to 300 is a pull down.
     */
    private static void pull(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, toY, 0));
    }

    @Test
    public void presenterIsAttachedBeforeTheBodyAndReleasedOnDestroy() {
        // create() alone runs onCreate, so viewInBody is set without resuming the activity.
        ActivityController<ListActivity> controller = Robolectric.buildActivity(ListActivity.class).create();
        ListActivity activity = controller.get();
        ListPresenter presenter = activity.presenter;
        assertSame(activity, activity.viewInBody);

        // After destroy, the presenter must have been cancelled and have had its view cleared.
        controller.destroy();
        assertTrue(presenter.cancelled);
        assertNull(presenter.mView);
    }

    @Test
    public void pullUpAsksForThePageAfterTheRowsShownWhileThePageWasFullAndPullDownRestarts() {
        ListActivity activity = Robolectric.buildActivity(ListActivity.class).create().get();

        activity.getAll();
        // Trace: full page 1 then pull up logs "next 2"; a second getAll logs "all" and page 2 is
        // asked for again.
        pull(activity.listView, 300, 0);
        // Page 1 reloaded outside a pull, as a screen does after a change of its search mode.
        activity.getAll();
        pull(activity.listView, 300, 0);
        // With 4 rows per load, the pull at the next line logs "next 3" but gets a short page, so
        // the pull after it logs nothing.
        activity.served = 4;
        pull(activity.listView, 300, 0);
        pull(activity.listView, 300, 0);
        // Pulling down reloads from the start: it logs "all" and page returns to 1.
        pull(activity.listView, 0, 300);

        assertEquals("[all, next 2, all, next 2, next 3, all]", activity.requests.toString());
        assertEquals(1, activity.page);
    }
}
