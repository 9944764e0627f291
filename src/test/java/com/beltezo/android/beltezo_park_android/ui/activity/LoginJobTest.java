/*
 * Drives sign-in through Robolectric activities against the BackendServer that startBackend
 * returns before each test and that tearDown stops after it. The main test grants the guide
 * screen's permissions and lets the splash delay pass. It then reads the SMS code that the backend
 * prints to standard output. A user without a bound car is sent back to car binding on each start
 * until a car is bound, and after that a start goes straight to MainActivity. The other tests
 * check that a disabled account stores no UserInfo and offers a dial intent, and that refused
 * permissions lead to a settings page started without a new task. The helpers run the main looper
 * past the splash and wait for, or pop, the next started activity.
 */
package com.beltezo.android.beltezo_park_android.ui.activity;

import static com.beltezo.android.beltezo_park_android.AppTestSupport.smsCode;
import static com.beltezo.android.beltezo_park_android.AppTestSupport.startBackend;
import static com.beltezo.android.beltezo_park_android.AppTestSupport.startNext;
import static com.beltezo.android.beltezo_park_android.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import com.beltezo.android.beltezo_park_android.R;
import com.beltezo.android.beltezo_park_android.model.db.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.BackendServer;

/** Splash, log in with an SMS code, bind a car, and the next start, as a new user goes through them. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {
    /**
     * The captured SMS line is matched against this number, and the second login reuses it so the
     * backend meets the same user again.
     */
    private static final String PHONE = "13811112222";
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void newUserLogsInBindsACarAndNextStartGoesStraightToMain() throws Exception {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // The guide shows a dialog as soon as it is set up; clicking its action button is what
        // makes the activity request the permissions read back on the next line.
        ShadowDialog.getLatestDialog().findViewById(com.base.app.R.id.action_button).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(guide).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // A new int array is all zeros and PERMISSION_GRANTED is 0, so this reports every
        // requested permission as granted, matching the grant just made on the application shadow.
        guide.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // the system's permission prompt
        // The splash hands off only after its delayed post runs, so the looper clock is moved on
        // before the next activity is taken.
        splashDelay();
        final LoginActivity login = (LoginActivity) startNext();

        final TextView codeButton = (TextView) login.findViewById(R.id.login_code_btn);
        // With the phone field still empty, the click only shows a toast asking for the number.
        codeButton.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        ((TextView) login.findViewById(R.id.login_phone_et)).setText(PHONE);
        // The code is printed to System.out, so output goes to a UTF-8 buffer with auto-flush
        // while the code is requested; the finally block restores the real stream even if the wait
        // throws.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true, "UTF-8"));
        try {
            codeButton.performClick();
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // The wait ends when the button's label differs from the get-code string,
                    // which is taken as the sign that the request has gone through.
                    return !codeButton.getText().toString().equals(login.getString(R.string.get_verfi_code));
                }
            });
        } finally {
            System.setOut(out);
        }
        // Group 1 is the six-digit code; the phone digits hold no regex metacharacters, so
        // concatenating them matches literally.
        Matcher sms = Pattern.compile("SMS code for " + PHONE + ": (\\d{6})").matcher(log.toString("UTF-8"));
        assertTrue(sms.find());
        ((TextView) login.findViewById(R.id.login_code_et)).setText(sms.group(1));
        login.findViewById(R.id.login_btn).performClick();
        // Login answers after the click returns, so the test waits until an activity start is
        // queued.
        waitForNextStart();
        // A new account has no car yet, so login leads to car binding instead of the main screen.
        assertTrue(startNext() instanceof BindCarActivity);

        // The app is closed before a car is bound: the next start asks for the login again.
        Robolectric.buildActivity(GuideActivity.class).setup();
        splashDelay();
        // This time smsCode(PHONE) supplies the code for the field, so output is not captured.
        LoginActivity again = (LoginActivity) startNext();
        ((TextView) again.findViewById(R.id.login_phone_et)).setText(PHONE);
        ((TextView) again.findViewById(R.id.login_code_et)).setText(smsCode(PHONE));
        again.findViewById(R.id.login_btn).performClick();
        waitForNextStart();
        Activity bindCar = startNext();
        assertTrue(bindCar instanceof BindCarActivity);
        // Logging in twice with the same number leaves one UserInfo row, not two.
        assertEquals(1, DataSupport.count(UserInfo.class));

        ((TextView) bindCar.findViewById(R.id.bind_car_name_et)).setText("张三");
        ((TextView) bindCar.findViewById(R.id.bind_car_plate_et)).setText("京A12345");
        // Binding stores the plate on the stored user and, now that a car is bound, leads to
        // MainActivity.
        bindCar.findViewById(R.id.bind_car_btn).performClick();
        waitForNextStart();
        assertEquals(MainActivity.class.getName(), nextStarted());
        assertEquals("京A12345", DataSupport.findLast(UserInfo.class).getCarNumber());

        // A third start with a car bound goes from the splash to MainActivity with no login
        // screen.
        Robolectric.buildActivity(GuideActivity.class).setup();
        splashDelay();
        assertEquals(MainActivity.class.getName(), nextStarted());
    }

    @Test
    public void disabledUserIsNotLoggedInAndMayCallService() throws Exception {
        // Started on its own, without the guide, since only the reply to the login matters here.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.login_phone_et)).setText("13900000000");
        ((TextView) login.findViewById(R.id.login_code_et)).setText(smsCode("13900000000"));
        login.findViewById(R.id.login_btn).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The click first shows a ProgressDialog; the wait ends when the latest dialog is
                // something else, the alert checked below.
                return !(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
            }
        });
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("用户已被禁用，是否联系客服", shadowOf(dialog).getMessage());
        // The refused login stores no user.
        assertEquals(0, DataSupport.count(UserInfo.class));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the positive button's dial start run before the intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Intent.ACTION_DIAL, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }

    @Test
    public void refusedPermissionsAreGrantedInTheAppsSettingsPage() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(com.base.app.R.id.action_button).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(guide).getLastRequestedPermission();
        int[] refused = new int[asked.requestedPermissions.length];
        // PERMISSION_DENIED is -1; without the fill, the zero defaults would report every
        // permission as granted.
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        guide.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused);
        shadowOf(guide).getNextStartedActivityForResult(); // the system's permission prompt
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The refusal prompt is a support-library AlertDialog, unlike the framework one in the
        // disabled-user test; its positive button starts the settings page once the looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult settings = shadowOf(guide).getNextStartedActivityForResult();
        // A page started for a result in a new task answers "cancelled" at once, before the user is back.
        assertEquals(0, settings.intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * Pops the next started intent, unlike the peek in waitForNextStart, so each start is read
     * once.
     */
    private static String nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * idle runs what is already due, then idleFor moves the looper clock on two seconds so a
     * splash post delayed by up to that long runs too.
     */
    private static void splashDelay() {
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * Peeks rather than pops, leaving the intent for startNext or nextStarted.
     */
    private static void waitForNextStart() throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
            }
        });
    }
}
