/*
 * Checks under Robolectric that the running application is the Session class and that its static
 * context is the same object as the one on com.base.app.application.Session. It also checks that
 * startup has filled in a current city and a positive screen width, and that Session.exitApp marks
 * every live activity as finishing.
 */
package com.beltezo.android.beltezo_park_android.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @Test
    public void startSetsBothSessionsAndExitAppFinishesEveryActivity() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof Session);
        assertSame(com.base.app.application.Session.mContext, Session.mContext);
        assertNotNull(Session.mContext);
        assertNotNull(Session.currentCity);
        assertTrue(com.base.app.application.Session.screenWidth > 0);

        // Two activities are created before exitApp, so the test shows the call reaches both of
        // them and not just the newest one.
        Activity first = Robolectric.buildActivity(Activity.class).create().get();
        Activity second = Robolectric.buildActivity(Activity.class).create().get();
        Session.exitApp();
        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
    }
}
