package com.beltezo.android.beltezo_park_android;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.beltezo.android.beltezo_park_android.base.Dictionarys;
import com.beltezo.android.beltezo_park_android.biz.OnPostListener;
import com.beltezo.android.beltezo_park_android.biz.impl.BindCarBizImpl;
import com.beltezo.android.beltezo_park_android.biz.impl.MyWalletImpl;
import com.beltezo.android.beltezo_park_android.biz.impl.UserLoginBizImpl;
import com.beltezo.android.beltezo_park_android.model.db.UserInfo;
import com.beltezo.android.beltezo_park_android.model.post.PostBindCarModel;
import com.beltezo.android.beltezo_park_android.model.post.PostPassengerMyWalletRechargeModel;
import com.beltezo.android.beltezo_park_android.model.post.PostSmsCodeModel;
import com.beltezo.android.beltezo_park_android.model.post.PostUserLoginModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonBaseModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonBindCarModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonPassengerMyWalletRechargeModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonSmsCodeMode;
import com.beltezo.android.beltezo_park_android.model.receive.JsonUserLoginModel;
import com.beltezo.android.beltezo_park_android.service.AGpsService;
import com.beltezo.android.beltezo_park_android.ui.activity.GuideActivity;
import com.beltezo.android.beltezo_park_android.util.BusSharePre;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Locale;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.BackendServer;

/** What the job tests share: the backend replacement, a logged-in passenger, waiting on the main looper. */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /** Starts the backend replacement on a free port and points the app at it. */
    public static BackendServer startBackend() throws Exception {
        BackendServer server = BackendServer.start(0);
        Dictionarys.HOST = "http://127.0.0.1:" + server.getPort() + "/";
        return server;
    }

    /** Runs the main looper, where the app's background work posts its results, until done is true. */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1000 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    /** Pulls a list's pull-to-refresh view down from its top to reload it, and waits for the toast that the reload ends with. */
    public static void pullDownForToast(View pull) throws Exception {
        final int toasts = ShadowToast.shownToastCount() + 1;
        long t = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 0, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 300, 0));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.shownToastCount() == toasts;
            }
        });
    }

    /** Starts the activity that the app last asked to start, as Android would. */
    public static Activity startNext() throws Exception {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(next != null);
        Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** Starts the app from its launcher, with its permissions granted, and returns the screen the splash goes on to. */
    public static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        Robolectric.buildActivity(GuideActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return startNext();
    }

    /** Asks for a login code through the app and reads it from the server's log, as the SMS would bring it. */
    public static String smsCode(String phone) throws Exception {
        PostSmsCodeModel sms = new PostSmsCodeModel();
        sms.datas.registTel = phone;
        Reply<JsonSmsCodeMode> sent = new Reply<>();
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true, "UTF-8"));
        try {
            new UserLoginBizImpl().getSmsCode(sms, sent);
            sent.get();
        } finally {
            System.setOut(out);
        }
        Matcher code = Pattern.compile("SMS code for " + phone + ": (\\d{6})").matcher(log.toString("UTF-8"));
        assertTrue(code.find());
        return code.group(1);
    }

    /** Logs phone in and binds the car through the app's biz classes, and stores the user as LoginActivity does. */
    public static String logIn(String phone, String name, String plate) throws Exception {
        PostUserLoginModel login = new PostUserLoginModel();
        login.datas.loginId = phone;
        login.datas.checkCode = smsCode(phone);
        Reply<JsonUserLoginModel> reply = new Reply<>();
        new UserLoginBizImpl().userLogin(login, reply);
        String passengerId = reply.get().results.passengerId;
        BusSharePre.setUserMobile(phone);
        BusSharePre.setUserId(passengerId);
        PostBindCarModel bind = new PostBindCarModel();
        bind.datas.name = name;
        bind.datas.newVehicleNo = plate;
        Reply<JsonBindCarModel> bound = new Reply<>();
        new BindCarBizImpl().bindCar(bind, bound);
        bound.get();
        UserInfo user = new UserInfo();
        user.setName(name);
        user.setCarNumber(plate);
        user.setPassengerId(passengerId);
        user.save();
        return passengerId;
    }

    /**
     * The device reports a GPS fix at lat/lng, and binding the location service reaches it as
     * Android would (Robolectric itself hands bindService no service).
     */
    public static void locate(double lat, double lng) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        Intent bind = new Intent(app, AGpsService.class);
        AGpsService service = Robolectric.buildService(AGpsService.class, bind).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AGpsService.class), service.onBind(bind));
    }

    /** Tops the logged-in passenger's wallet up by Alipay: an order through the app, paid by the payment service's notification. */
    public static void topUp(double yuan) throws Exception {
        PostPassengerMyWalletRechargeModel order = new PostPassengerMyWalletRechargeModel();
        order.datas.totalAmount = yuan;
        order.datas.passengerId = BusSharePre.getUserId();
        order.sign();
        Reply<JsonPassengerMyWalletRechargeModel> made = new Reply<>();
        new MyWalletImpl().passengerMyWalletRecharge(order, made);
        notifyPaid(made.get().results.orderNumber, String.format(Locale.US, "%.2f", yuan));
    }

    /** The payment service's notification that an Alipay order was paid. */
    public static void notifyPaid(String order, String amount) throws Exception {
        assertTrue(post("alipay/notify", "out_trade_no=" + order + "&trade_status=TRADE_SUCCESS&total_amount=" + amount)
                .equals("success"));
    }

    /** A barrier lot gate's notice ("enter" or "leave") of the car with plate; the backend's answer. */
    public static String gate(String notice, int lotId, String plate) throws Exception {
        return post("gate/" + notice, "parkingLotId=" + lotId + "&plate=" + URLEncoder.encode(plate, "UTF-8"));
    }

    private static String post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(Dictionarys.HOST + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner reply = new Scanner(c.getInputStream(), "UTF-8")) {
            return reply.next();
        }
    }

    /** A listener that the test waits on. */
    public static class Reply<T extends JsonBaseModel> implements OnPostListener<T> {
        public T result;
        public String error;
        private boolean done;

        @Override
        public void onSuccess(T result) {
            this.result = result;
            done = true;
        }

        @Override
        public void onFailue(String error) {
            this.error = error;
            done = true;
        }

        /** Waits for the reply and expects a success. */
        public T get() throws Exception {
            waitDone();
            assertNull(error);
            return result;
        }

        public void waitDone() throws Exception {
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return done;
                }
            });
        }
    }
}
