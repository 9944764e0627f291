/*
 * Drives the app end to end from its launcher: a faked GPS fix and every requested permission
 * granted first, then the splash chain followed activity by activity. It ends by dumping the
 * visible texts of the last screen, or of a dialog over it, and rendering the same view with
 * native graphics.
 */
package com.beltezo.android.beltezo_park_android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import backend.BackendServer;

/**
 * The start (README): the backend replacement, then the app in its host, Robolectric, from its manifest —
 * the Application and the launcher activity. It lets the splash run, prints the screen it reaches and
 * saves a picture of it as target/start.png. Settings: park.lat / park.lng, the location the device reports.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The host is redirected to the local backend before any screen can send a request.
        BackendServer server = AppTestSupport.startBackend();
        Application app = RuntimeEnvironment.getApplication();
        // The defaults apply when the properties are unset; a non-numeric value makes parseDouble
        // throw.
        AppTestSupport.locate(Double.parseDouble(System.getProperty("park.lat", "39.9087")),
                Double.parseDouble(System.getProperty("park.lng", "116.3975")));
        // The user granted the splash's permissions at the system prompt.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);

        // The launcher intent is resolved from the manifest, so the test names no activity class.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Each round idles three seconds of looper time so delayed splash transitions fire, and
        // stops as soon as no new start was requested, after at most five hops.
        for (int step = 0; step < 5; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // getNextStartedActivity removes the intent it returns, so each requested start is
            // followed once.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                break;
            }
            screen = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        // One more second lets the last screen finish the work it posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        System.out.println("Screen: " + screen.getClass().getName());
        View root = screen.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may already be dismissed, so it only counts while showing.
        if (dialog != null && dialog.isShowing()) {
            // With a dialog up, root switches so the picture shows the dialog instead of the
            // screen.
            root = dialog.getWindow().getDecorView();
            texts.append("Dialog:\n");
            collectTexts(root, texts);
        }
        System.out.print(texts);
        File png = new File("target/start.png");
        // Width and height are raised to at least 1 because createBitmap throws for a zero size,
        // as with a view never laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
        server.stop();
    }

    /**
     * Walks depth first, appending each visible TextView's text, or its hint in parentheses when
     * the text is empty.
     */
    private static void collectTexts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            // Returning before the children means an invisible or gone group hides its whole
            // subtree.
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Text wins over hint; a view with neither adds nothing, and subclasses such as Button
            // are included.
            if (text.getText().length() > 0) {
                texts.append("  ").append(text.getText()).append('\n');
            } else if (text.getHint() != null && text.getHint().length() > 0) {
                texts.append("  (").append(text.getHint()).append(")\n");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
