/*
 * Wraps a ProgressDialog whose content is a custom layout with a message and a progress wheel. The
 * current dialog, text view and wheel are kept in fields so later calls can update them.
 * showLoading builds a fresh dialog on every call through createProgressDialog, refreshMessage and
 * updateProgress change the dialog that is showing, and hideLoading dismisses it and clears the
 * references.
 */
package com.beltezo.android.widgets.loading;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.beltezo.android.widgets.R;
import com.beltezo.android.widgets.progressbar.ProgressWheel;

public class PBLoadingView {

    private LayoutInflater inflater;

    private Context mContext;

    private ProgressDialog mProgressDialog;

    private ProgressWheel progressWheel;

    private TextView tv_message;

    public PBLoadingView(Context mContext) {
        inflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
    }

    /**
     * A dialog that is still showing is dismissed before the new one replaces it.
     */
    public void showLoading(String msg) {
        mProgressDialog = createProgressDialog(mContext, msg);
    }

    public void showLoading(String msg, boolean canBack) {
        mProgressDialog = createProgressDialog(mContext, msg);
        mProgressDialog.setCancelable(canBack);
    }

    /**
     * Updates the text in place while a dialog is up; otherwise it opens a new dialog with this
     * message, so it also works after hideLoading.
     */
    public void refreshMessage(String msg) {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            tv_message.setText(msg);
        } else {
            showLoading(msg);
        }
    }
    public void updateProgress(float progress){
        // Values of 0 or below are ignored, so this cannot set the wheel back to zero.
        if(progressWheel!=null&&progress>0){
            progressWheel.setProgress(progress);
        }
    }

    /**
     * Exceptions from dismiss or release are swallowed. release() also drops the inflater, which
     * createProgressDialog obtains again.
     */
    public void hideLoading() {
        try {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            release();
        } catch (Exception e) {
        }
    }

    public void hideLoadingNoRelease() {
        try {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    private ProgressDialog createProgressDialog(Context context,
                                                String message) {
        if (inflater == null) inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.loading_view_layout, null);

        tv_message = (TextView) v.findViewById(R.id.loading_message);
        progressWheel= (ProgressWheel) v.findViewById(R.id.loading_progressbar);
        progressWheel.spin();

        // Must run before mProgressDialog is reassigned, because it dismisses whatever dialog that
        // field still holds.
        hideLoadingNoRelease();
        mProgressDialog = new ProgressDialog(context,
                R.style.loading_dialog);
        mProgressDialog.show();
        // The custom view is set only after show() has been called.
        mProgressDialog.setContentView(v);

        // A null or empty message leaves the layout's own text in place.
        if (message != null && !message.equals("")) {
            tv_message.setText(message);
        }
        return mProgressDialog;
    }

    /**
     * Only drops references; a dialog still on screen stays up, and isShowing then returns false.
     */
    public void release() {
        mProgressDialog = null;
        tv_message = null;
        inflater = null;
    }

    public boolean isShowing() {
        if(mProgressDialog==null){
            return false;
        }
        return mProgressDialog.isShowing();
    }
}
