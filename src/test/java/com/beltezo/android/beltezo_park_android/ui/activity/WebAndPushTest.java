/*
 * Two Robolectric tests, one for the in-app web page and one for push broadcasts. The first opens
 * a page through WebViewActivity.build and drives the view's client by hand: link loads, a
 * redirect, a failed image and two back presses. It then taps share on a page started with
 * showShare and expects the share error toast. The second sends push broadcasts to the
 * application. Custom messages that carry an extra must come back on the local
 * JPushReceiver.JPUSH_MESSAGE broadcast. An opened notification must start GuideActivity only
 * after MainActivity is paused.
 */
package com.beltezo.android.beltezo_park_android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import cn.jpush.android.api.JPushInterface;

import com.base.app.activity.WebViewActivity_;
import com.beltezo.android.beltezo_park_android.AppTestSupport;
import com.beltezo.android.beltezo_park_android.R;
import com.beltezo.android.beltezo_park_android.receiver.JPushReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Map;

import backend.BackendServer;

/** The web page with share, and push messages (job 11). */
@RunWith(RobolectricTestRunner.class)
public class WebAndPushTest {

    @Test
    public void pageGivenToBuildOpensBackStepsWithinItAndShareReachesTheShareService() throws Exception {
        Activity opener = Robolectric.setupActivity(Activity.class);
        // build starts the page from the opener; startNext then returns the activity it started.
        WebViewActivity.build(opener, "http://localhost/notice.html", "公告");
        Activity page = AppTestSupport.startNext();
        WebView web = (WebView) page.findViewById(R.id.web);
        assertEquals("http://localhost/notice.html", shadowOf(web).getLastLoadedUrl());

        // A link given as a plain URL string is loaded by the same view, so it becomes the last
        // loaded URL.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://localhost/next.html");
        assertEquals("http://localhost/next.html", shadowOf(web).getLastLoadedUrl());
        // A server redirect is left to the view, so it takes the place of the page that redirected.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request("http://localhost/moved.html", true, true)));
        assertEquals("http://localhost/next.html", shadowOf(web).getLastLoadedUrl());
        // An image of the page that fails to load leaves the page on screen.
        shadowOf(web).getWebViewClient().onReceivedError(web, request("http://localhost/logo.png", false, false), null);
        assertEquals(View.VISIBLE, web.getVisibility());
        // The history the WebView keeps of the two pages it showed.
        shadowOf(web).pushEntryToHistory("http://localhost/notice.html");
        shadowOf(web).pushEntryToHistory("http://localhost/next.html");
        // With two history entries, the first back goes back once inside the view and leaves the
        // activity open.
        page.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
        // After that step the history has no earlier entry, so this back finishes the activity.
        page.onBackPressed();
        assertTrue(page.isFinishing());

        // The generated builder sets the url and showShare extras on the intent that starts the
        // sharing page.
        Intent share = WebViewActivity_.intent(opener).url("http://localhost/invite.html").showShare(true).get();
        Activity sharing = Robolectric.buildActivity(WebViewActivity_.class, share).setup().get();
        sharing.findViewById(com.base.app.R.id.pb_image).performClick();
        // Idling the main looper runs the work the share tap posted, so its toast is shown before
        // the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分享出错了", ShadowToast.getTextOfLatestToast());
    }

    /** A request the page makes, as the WebView describes it to its client. */
    private static WebResourceRequest request(final String url, final boolean mainFrame, final boolean redirect) {
        // Only the URL, main-frame flag and redirect flag vary; the request is always a GET with
        // no gesture and no headers.
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return mainFrame;
            }

            @Override
            public boolean isRedirect() {
                return redirect;
            }

            @Override
            public boolean hasGesture() {
                return false;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    @Test
    public void customMessageIsPassedOnAndAnOpenedNotificationStartsTheSplashUnlessMainIsInFront() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A one-element array lets the anonymous receiver store the extra it saw; it stays null if
        // nothing is passed on.
        final String[] passedOn = {null};
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                passedOn[0] = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
            }
        }, new IntentFilter(JPushReceiver.JPUSH_MESSAGE));
        // A message with no extra is not passed on, and the next one still is.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra("cn.jpush.android.MESSAGE", "你好"));
        // Broadcasts are delivered on the main looper, so each send is followed by an idle before
        // the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(passedOn[0]);
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":1}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("{\"type\":1}", passedOn[0]);

        // The backend and a logged-in user are needed before MainActivity is built below.
        BackendServer server = AppTestSupport.startBackend();
        AppTestSupport.logIn("13700000003", "赵六", "京B23456");
        // Location is off, so Main neither asks for the park status nor binds the location service.
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Empties the queue of activities that setup started, so the checks below see only what a
        // notification starts.
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        // While MainActivity is resumed, an opened notification starts nothing.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        main.pause();
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED));
        shadowOf(Looper.getMainLooper()).idle();
        // Once Main is paused, the same broadcast starts GuideActivity.
        assertEquals(GuideActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        server.stop();
    }
}
