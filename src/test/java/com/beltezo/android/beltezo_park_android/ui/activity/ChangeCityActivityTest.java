/*
 * Drives ChangeCityActivity. It taps an index-bar letter to bring that section into view, enters a
 * search with no match to show the empty label, and presses back to clear the search. It then
 * searches by pinyin and taps the single result. Picking a city finishes the screen with RESULT_OK
 * and sets Session.currentCity's name and code. Main-looper time is advanced by hand with idle,
 * and polling loops advance 600 ms per try so that delayed search updates can run.
 */
package com.beltezo.android.beltezo_park_android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltezo.android.beltezo_park_android.AppTestSupport;
import com.beltezo.android.beltezo_park_android.R;
import com.beltezo.android.beltezo_park_android.app.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class ChangeCityActivityTest {

    @Test
    public void picksACityByLetterAndBySearch() throws Exception {
        final ChangeCityActivity activity = Robolectric.buildActivity(ChangeCityActivity.class).setup().get();
        final View list = activity.findViewById(R.id.indexable_layout);

        // the index bar: a tap on "S" brings the S section into view
        assertNull(find(list, "上海市", true));
        // inList false lets find match the index-bar label "S" rather than a city row.
        find(list, "S", false).performClick();
        idle(0);
        assertNotNull(find(list, "上海市", true));

        final TextView bar = (TextView) activity.findViewById(R.id.search_bar);
        final View noResult = activity.findViewById(R.id.tv_no_result);
        // "zzz" matches no city, so the no-result label must appear.
        bar.setText("zzz");
        waitShown(noResult);
        // back first closes the search and clears its text
        activity.onBackPressed();
        idle(0);
        assertEquals("", bar.getText().toString());
        assertFalse(noResult.isShown());

        // "bei" must narrow the results to exactly one row, which should read 北京市.
        bar.setText("bei");
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each poll advances 600 ms of main-looper time before checking.
                idle(600);
                ViewGroup found = (ViewGroup) activity.findViewById(R.id.recy);
                return noResult.getVisibility() != View.VISIBLE && found.getChildCount() == 1;
            }
        });
        // The only child of the result list is the single match.
        TextView beijing = (TextView) ((ViewGroup) activity.findViewById(R.id.recy)).getChildAt(0);
        assertEquals("北京市", beijing.getText().toString());
        beijing.performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("北京市", Session.currentCity.getCityName());
        assertEquals("010", Session.currentCity.getCityCode());
    }

    /**
     * Polls until the view is shown, advancing 600 ms of looper time on each try.
     */
    private static void waitShown(final View view) throws Exception {
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                idle(600);
                return view.isShown();
            }
        });
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The view showing text under root: a list row (shown on screen) or an index-bar label. */
    private static View find(View root, String text, boolean inList) {
        // A match needs equal text and a shown view. When inList is true, it also needs the
        // tv_name id, so index labels and hidden rows are skipped.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())
                && (!inList || root.getId() == R.id.tv_name) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            // Depth-first search in child order; the first match found is returned.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text, inList);
                if (found != null) {
                    return found;
                }
            }
        }
        // Nothing under root matched.
        return null;
    }
}
