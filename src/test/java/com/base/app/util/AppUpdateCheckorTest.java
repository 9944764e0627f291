/*
 * Runs the update check against a local HTTP server whose version file each test builds, with the
 * installed app at versionCode 1. Before each test the server binds a free loopback port and
 * park.update.url is pointed at it, and after it both are torn down. The check helper writes the
 * JSON, builds a FragmentActivity, starts the check and pumps the main looper until the callback
 * stores a result. Tests then look for a fragment tagged update: absent for an equal version, and
 * for a newer one present with an offer dialog that survives recreation.
 */
package com.base.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * The update check against a version file served from this machine (setting park.update.url);
 * the installed app is versionCode 1.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateCheckorTest {

    private HttpServer server;
    /**
     * Read by the handler on each request, so check must set it before starting the update check.
     */
    private String versionFile;
    /**
     * Written by onCheckComplete and polled by check; a non-null value ends the wait loop.
     */
    private JSONObject checked;

    @Before
    public void serveVersionFile() throws IOException {
        // Port 0 lets the system choose a free port, and a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/update.json", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] body = versionFile.getBytes(StandardCharsets.UTF_8);
                // The length sent is the UTF-8 byte count, which must match what is written next,
                // not the string's character count.
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        // The real port is read back from the bound address because port 0 was requested.
        System.setProperty("park.update.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stop() {
        server.stop(0);
        // Clearing the property keeps a later test from reaching this stopped server.
        System.clearProperty("park.update.url");
    }

    private ActivityController<FragmentActivity> check(int versionCode) throws Exception {
        // For versionCode 2 this gives versionName "1.2", which the newer-version test then
        // expects in the dialog message.
        versionFile = "{\"versionCode\":" + versionCode + ",\"versionName\":\"1." + versionCode
                + "\",\"apkName\":\"park.apk\",\"forceUpdate\":false,\"releaseNote\":\"fixes\"}";
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        // onCheckFailure does nothing, so a failed check leaves checked null and the assertNotNull
        // after the wait fails.
        new AppUpdateCheckor(activity, activity.getSupportFragmentManager()).checkUpdate(new AppUpdateCheckor.RequestCallBack() {
            @Override
            public void onCheckComplete(JSONObject jsonObject) {
                checked = jsonObject;
            }

            @Override
            public void onCheckFailure() {
            }
        }, true);
        // Up to 500 rounds of a 10 ms sleep, about five seconds, each followed by idling the main
        // looper so a result posted there gets delivered.
        for (int i = 0; i < 500 && checked == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(checked);
        return controller;
    }

    @Test
    public void sameVersionIsNoUpdate() throws Exception {
        FragmentActivity activity = check(1).get();
        // Version 1 equals the installed version, so no fragment tagged update may be added.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("update"));
    }

    @Test
    public void newerVersionOffersTheDownload() throws Exception {
        ActivityController<FragmentActivity> controller = check(2);
        FragmentActivity activity = controller.get();
        DialogFragment update = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("update");
        assertNotNull(update);
        AlertDialog dialog = (AlertDialog) update.getDialog();
        assertTrue(dialog.isShowing());
        // The offer's positive button must carry this label.
        assertEquals("立即更新", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("1.2"));

        // the device turns while the offer shows: the new screen shows it again
        activity = controller.recreate().get();
        update = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("update");
        assertTrue(shadowOf((AlertDialog) update.getDialog()).getMessage().toString().contains("1.2"));
    }
}
