/*
 * Robolectric tests for the widget library, each building its views on a bare activity. The search
 * bar reports text only after 500 ms without changes, and clears itself on a tap near its right
 * edge. The badge refuses empty text. The microphone bar keeps its text when recognition fails.
 * The three dialogs report one button or timeout each to their listeners. The loading view
 * replaces its dialog. Views built from attribute sets honour dp sizes at xhdpi. Time only moves
 * when a test idles the main looper, which is how the delays are measured.
 */
package com.beltezo.android.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.beltezo.android.widgets.badge.BadgeView;
import com.beltezo.android.widgets.button.DrawableButton;
import com.beltezo.android.widgets.button.PBImageButton;
import com.beltezo.android.widgets.dialog.AutoCloseDialog;
import com.beltezo.android.widgets.dialog.CommonDialog;
import com.beltezo.android.widgets.dialog.PBDialog;
import com.beltezo.android.widgets.listview.ListViewEmptyView;
import com.beltezo.android.widgets.loading.PBLoadingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    @Test
    public void readmeExampleSearchBarDeliversLastTextAndClearsAndBadgeShowsCount() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> searched = new ArrayList<>();

        // The README example, as written there.
        PBSearchBar searchBar = new PBSearchBar(activity, null);
        searchBar.setOnTextChangeListener(new PBSearchBar.OnTextChangedListener() {
            @Override
            public void onTextChanged(String text) {
                searched.add(text);
            }
        });
        BadgeView badge = new BadgeView(activity, null);
        badge.setText("3");
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(searchBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(badge, new LinearLayout.LayoutParams(60, 60));
        activity.setContentView(root);

        // Two changes in a row: the checks below show that only the last text, 天安门, is delivered,
        // once 500 ms have passed since it was set.
        searchBar.setText("天");
        searchBar.setText("天安门");
        // Compound drawable index 2 is the right-hand one, which appears once there is text.
        assertNotNull("clear icon shown with text", searchBar.getCompoundDrawables()[2]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertTrue(searched.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals("[天安门]", searched.toString());

        // Running any remaining main-looper work first keeps it from landing between the touch
        // events below.
        shadowOf(Looper.getMainLooper()).idle();
        searchBar.clearFocus();
        long tap = SystemClock.uptimeMillis();
        // A down and up at x=20, far from the right edge, act as a tap in the text and give the
        // bar focus.
        searchBar.dispatchTouchEvent(MotionEvent.obtain(tap, tap, MotionEvent.ACTION_DOWN, 20, 5, 0));
        searchBar.dispatchTouchEvent(MotionEvent.obtain(tap, tap, MotionEvent.ACTION_UP, 20, 5, 0));
        assertTrue("a tap in the text focuses it", searchBar.isFocused());
        long now = SystemClock.uptimeMillis();
        // An up event 5 px from the right edge is the clear tap: the text empties and the icon
        // goes.
        searchBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, searchBar.getWidth() - 5, 5, 0));
        assertEquals("", searchBar.getText().toString());
        assertNull("clear icon gone", searchBar.getCompoundDrawables()[2]);
        // The cleared text counts as a change too, so the empty string is delivered 500 ms later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("[天安门, ]", searched.toString());

        try {
            badge.setText("");
            throw new AssertionError("an empty badge text is refused");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void microphoneReportsTheRecogniserErrorAndKeepsTheText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PBSearchBarWithMicrophone bar = new PBSearchBarWithMicrophone(activity, null);
        activity.setContentView(bar);
        bar.setText("国贸");

        bar.findViewById(R.id.pb_search_bar_microphone).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The toast joins the retry prompt and the recogniser's error text without a separator.
        assertEquals("识别失败，请重试语音识别服务不可用", ShadowToast.getTextOfLatestToast());
        assertEquals("国贸", bar.getText());
        bar.release();
    }

    @Test
    public void dialogsShowTheMessageAndReportTheButtonOrTheTimeout() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final List<String> clicks = new ArrayList<>();

        CommonDialog common = new CommonDialog(activity, "确定离开？");
        common.setOnButtonClickListener(new CommonDialog.OnDialogButtonClickListener() {
            public void onPositiveButtonClick(Object result) { clicks.add("common ok"); }
            public void onNagativeButtonClick() { clicks.add("common cancel"); }
        });
        common.show();
        assertEquals("确定离开？", ((TextView) common.findViewById(R.id.auto_dialog_message)).getText().toString());
        // Cancel dismisses the dialog and reports the negative button, which is the first entry in
        // the final list.
        common.findViewById(R.id.auto_dialog_cancel).performClick();
        assertFalse(common.isShowing());

        AutoCloseDialog auto = new AutoCloseDialog(activity, "即将确认");
        auto.setOnButtonClickListener(new AutoCloseDialog.OnDialogButtonClickListener() {
            public void onPositiveButtonClick(Object result) { clicks.add("auto ok"); }
            public void onNagativeButtonClick() { clicks.add("auto cancel"); }
        });
        auto.show();
        // At 4 s the auto-close dialog is still up; by 6 s it has closed and reported the positive
        // button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(auto.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(auto.isShowing());
        // Back, then a new show: one countdown, and the cancelled one confirms nothing.
        auto.show();
        auto.cancel();
        auto.show();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(auto.isShowing());
        auto.cancel();
        // These cancelled shows add nothing to the list, so neither cancel() nor a stale countdown
        // reports a button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        PBDialog pbDialog = new PBDialog("删除记录？");
        pbDialog.setOnButtonClickListener(new PBDialog.OnDialogButtonClickListener() {
            public void onPositiveButtonClick(Object result) { clicks.add("pb ok"); }
            public void onNagativeButtonClick() { clicks.add("pb cancel"); }
        });
        // PBDialog is shown through the fragment manager; idling commits the transaction so
        // getDialog() has views.
        pbDialog.show(activity.getSupportFragmentManager(), "confirm");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("删除记录？", ((TextView) pbDialog.getDialog().findViewById(R.id.custom_dialog_message)).getText().toString());
        pbDialog.getDialog().findViewById(R.id.custom_dialog_button_0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one entry per dialog, in order, proves no listener fired twice.
        assertEquals("[common cancel, auto ok, pb ok]", clicks.toString());
    }

    @Test
    public void loadingReplacesItsDialogAndShowsAgainAfterHide() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PBLoadingView loading = new PBLoadingView(activity);
        loading.showLoading("加载中");
        Dialog first = ShadowDialog.getLatestDialog();
        // A second showLoading while one is up dismisses the first dialog instead of stacking
        // another.
        loading.showLoading("提交中");
        assertFalse("the first dialog goes", first.isShowing());
        loading.hideLoading();
        loading.showLoading("加载中");
        // hideLoading leaves the view able to show again.
        assertTrue(loading.isShowing());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void viewsDeclaredInALayoutBuildAndShowTheirAttributes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // An empty attribute set checks the view builds with only its defaults.
        ListViewEmptyView empty = new ListViewEmptyView(activity, Robolectric.buildAttributeSet().build());
        empty.showEmpty("暂无记录");
        assertEquals("暂无记录", ((TextView) empty.findViewById(R.id.empty_message)).getText().toString());

        // Only the android:onClick attribute is set; building it and setting text must not throw.
        PBImageButton right = new PBImageButton(activity,
                Robolectric.buildAttributeSet().addAttribute(android.R.attr.onClick, "onRight").build());
        right.setText("完成");

        DrawableButton button = new DrawableButton(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.textSize, "20dp").build());
        TextView label = (TextView) button.findViewById(R.id.drawable_button_text);
        // At xhdpi the density is 2, so 20dp gives a text size of 40 px, within 0.5.
        assertEquals(40f, label.getTextSize(), 0.5f);
        // The text colour read from the attributes is fully opaque.
        assertEquals(0xFF, Color.alpha(label.getCurrentTextColor()));
    }
}
