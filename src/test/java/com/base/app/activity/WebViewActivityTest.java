/*
 * Builds the web-page activity's intent with a URL, a title and the share flag, starts it under
 * Robolectric, and checks that it loads that URL, shows the title and makes the right-hand button
 * visible.
 */
package com.base.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.base.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void opensTheGivenPageUnderItsTitleWithTheShareButtonWhenAsked() {
        Intent intent = WebViewActivity_.intent(RuntimeEnvironment.getApplication())
                .url("http://localhost/notice.html").title("公告").showShare(true).get();
        // setup() takes the activity through creation to resume, so its views are filled in before
        // they are read.
        WebViewActivity_ activity = Robolectric.buildActivity(WebViewActivity_.class, intent).setup().get();

        WebView web = (WebView) activity.findViewById(R.id.web);
        // The shadow records the last URL the WebView was asked to load, without fetching it.
        assertEquals("http://localhost/notice.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("公告", ((TextView) activity.findViewById(R.id.titleName)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.right).getVisibility());
    }
}
