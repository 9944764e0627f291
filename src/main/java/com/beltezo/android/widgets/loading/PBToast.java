/*
 * Static helpers that show centred toasts built from their own views: white text on the
 * loading_shape background, with an optional image above the text. Every method returns without
 * showing anything when the context is null or when it gets an empty message or a zero resource
 * id. The short and long helpers pass their duration on to showToast, and the resource-id image
 * toast resolves its string and calls the String version.
 */
package com.beltezo.android.widgets.loading;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beltezo.android.widgets.R;

public class PBToast {

    public static void showShortToast(Context context, String message) {
        showToast(context, message, Toast.LENGTH_SHORT);
    }

    /**
     * resid is a string resource id; showToast skips it when it is 0.
     */
    public static void showShortToast(Context context, int resid) {
        showToast(context, resid, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(Context context, String message) {
        showToast(context, message, Toast.LENGTH_LONG);
    }

    /**
     * @param context
     * @param message
     * @param duration 1长 0短
     */
    @Deprecated
    public static void showToast(Context context, String message,
                                 int duration) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        // makeText only supplies the toast and its duration. Its default view is replaced by
        // setView below, which is why the message is also put into tv.
        Toast toast = Toast.makeText(context, message, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setGravity(Gravity.CENTER);

        TextView tv = new TextView(context);
        tv.setText(message);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(context.getResources().getColor(R.color.font_white));
        tv.setBackgroundResource(R.drawable.loading_shape);
        // These padding values are raw pixels, not density-independent units.
        tv.setPadding(30, 30, 30, 30);
        linearLayout.addView(tv);

        toast.setView(linearLayout);
        toast.show();
    }

    /**
     * @param context
     * @param resid
     * @param duration 1长 0短
     */
    @Deprecated
    public static void showToast(Context context, int resid, int duration) {
        if (context == null || resid == 0) {
            return;
        }
        // Same layout as the String overload; the text is resolved from resid by both makeText and
        // setText.
        Toast toast = Toast.makeText(context, resid, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setGravity(Gravity.CENTER);

        TextView tv = new TextView(context);
        tv.setText(resid);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(context.getResources().getColor(R.color.font_white));
        tv.setBackgroundResource(R.drawable.loading_shape);
        tv.setPadding(30, 30, 30, 30);
        linearLayout.addView(tv);

        toast.setView(linearLayout);
        toast.show();
    }

    public static void showImageToast(Context context, int resid, int imgid) {
        if (context == null || resid == 0) {
            return;
        }
        // Resolves the string resource once and reuses the String overload, which builds the image
        // and layout.
        showImageToast(context, context.getString(resid), imgid);
    }

    public static void showImageToast(Context context, String message,
                                      int imgId) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        LinearLayout linearLayout = new LinearLayout(context);
        // Here the background sits on the outer layout rather than on the text, so the image and
        // text share one panel. The vertical orientation places the image above the text.
        linearLayout.setBackgroundResource(R.drawable.loading_shape);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setPadding(50, 50, 50, 50);

        // Ids of 0 or below add no image, which leaves a text-only toast on the same panel.
        if (imgId > 0) {
            ImageView img = new ImageView(context);
            img.setImageResource(imgId);
            linearLayout.addView(img);
        }

        TextView tv = new TextView(context);
        tv.setText(message);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv.setTextColor(context.getResources().getColor(R.color.font_white));
        // The 15-pixel top padding separates the text from the image when one is present.
        tv.setPadding(0, 15, 0, 0);
        linearLayout.addView(tv);
        toast.setView(linearLayout);
        toast.show();
    }
}
