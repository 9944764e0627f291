/*
 * A borderless, animated dialog with three text buttons: rate now, later and never. Each tap
 * closes the dialog and then reports the choice to one optional listener. The constructor
 * configures the window and onCreate wires the views. setOnItemClickListener can be called at any
 * time before a tap.
 */
package com.base.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.base.app.R;

public class AppRateDialog extends Dialog implements View.OnClickListener {

    public interface OnItemClickListener{
        void onRateNowClick();
        void onRateLaterClick();
        void onRateNeverClick();
    }
    OnItemClickListener listener;

    TextView rateNow;
    TextView rateLater;
    TextView neverRate;

    public AppRateDialog(Context context, int theme) {
        super(context, theme);
        init();
    }

    /**
     * Runs from the constructor because requestFeature must come before any content is set, and
     * the content is only set later in onCreate.
     */
    private void init() {
        Window window = getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.PBDialogAnimation_Window);

        // Touches outside the dialog do not close it. Back can still cancel it, because
        // setCancelable keeps the Dialog default of true.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_rate_dialog);
        findViews();
    }

    void findViews() {
        rateNow = (TextView)findViewById(R.id.rate_rate_now);
        rateLater = (TextView)findViewById(R.id.rate_rate_later);
        neverRate = (TextView)findViewById(R.id.rate_not_rate);
        rateNow.setOnClickListener(this);
        rateLater.setOnClickListener(this);
        neverRate.setOnClickListener(this);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.listener = itemClickListener;
    }

    @Override
    public void onClick(View v) {
        // Dismissing first means the dialog closes even when no listener is set.
        dismiss();
        if (listener == null) {
            return;
        }
        if (v.getId() == R.id.rate_rate_now) {
            listener.onRateNowClick();
        } else if (v.getId() == R.id.rate_rate_later) {
            listener.onRateLaterClick();
        }  else {
            listener.onRateNeverClick();
        }
    }
}
