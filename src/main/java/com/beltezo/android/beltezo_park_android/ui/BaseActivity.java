/*
 * Base for the app's activities that ties an optional MVP presenter to the activity's life: it is
 * created and attached in onCreate, then cancelled and detached in onDestroy. It fills the shared
 * toolbar's title, back button and right button from views found by id. It owns at most one
 * loading dialog at a time, and offers shortcuts to dial the service number or switch to the login
 * screen.
 */
package com.beltezo.android.beltezo_park_android.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.beltezo.android.beltezo_park_android.R;
import com.beltezo.android.beltezo_park_android.presenter.BasePresenter;
import com.beltezo.android.widgets.loading.PBLoadingView;
import com.beltezo.android.widgets.loading.PBToast;

/**
 * Activity基类: presenter cycle, loading dialog, toast and the shared toolbar (layout_toolbar).
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {

    /**
     * Started by class name through setClassName, so this class has no compile-time reference to
     * LoginActivity.
     */
    private static final String LOGIN_ACTIVITY = "com.beltezo.android.beltezo_park_android.ui.activity.LoginActivity";

    /**
     * MVP控制器,可为null
     */
    public P presenter;
    /**
     * The one dialog now shown, or null when there is none; it is only touched on the UI thread.
     */
    private PBLoadingView loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = initPresenter();
        if (presenter != null) {
            presenter.attach(this);
        }
    }

    /**
     * 返回presenter, 可为null; called before the subclass's onCreate body.
     */
    public abstract P initPresenter();

    /**
     * The screen's layout includes layout_toolbar.
     */
    public void initToolbar(String title, boolean showBack) {
        // setTitle triggers onTitleChanged, which copies the text into toolbar_title.
        setTitle(title);
        View back = findViewById(R.id.toolbar_back);
        // A layout without toolbar_back skips both the visibility change and the listener.
        if (back != null) {
            back.setVisibility(showBack ? View.VISIBLE : View.GONE);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    public void initToolbar(int titleId, boolean showBack) {
        initToolbar(getString(titleId), showBack);
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // Runs on every title change, so the toolbar text follows setTitle; a layout without
        // toolbar_title is skipped.
        TextView titleView = (TextView) findViewById(R.id.toolbar_title);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void showRightButton(String text, View.OnClickListener listener) {
        // The layout must contain toolbar_right; unlike the title and back views, it is not
        // null-checked.
        TextView right = (TextView) findViewById(R.id.toolbar_right);
        right.setText(text);
        right.setOnClickListener(listener);
        right.setVisibility(View.VISIBLE);
    }

    public void showToast(String str) {
        PBToast.showShortToast(this, str);
    }

    /**
     * @param isOutSide 是否可取消
     */
    public void showLoading(final String str, final boolean isOutSide) {
        // Can be called from a worker thread, because the work is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Skipped when the activity is finishing, so no dialog is opened on a closing
                // window.
                if (isFinishing()) {
                    return;
                }
                // An earlier dialog is closed first, so repeated calls leave one dialog, not a
                // stack.
                if (loading != null) {
                    loading.hideLoading();
                }
                loading = new PBLoadingView(BaseActivity.this);
                loading.showLoading(str, isOutSide);
            }
        });
    }

    public void hideLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Goes through runOnUiThread like showLoading, so a hide called after a show from
                // the same thread runs after it.
                dismissLoading();
            }
        });
    }

    private void dismissLoading() {
        if (loading != null) {
            loading.hideLoading();
            // Setting it to null makes a second dismiss, such as the one in onDestroy, do nothing.
            loading = null;
        }
    }

    public void callService() {
        // The call_service string must be a tel: URI for ACTION_DIAL to open the dialer with the
        // number.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(getString(R.string.call_service))));
    }

    /**
     * LoginActivity opens the main screen again after a login.
     */
    public void login() {
        startActivity(new Intent().setClassName(this, LOGIN_ACTIVITY));
        // Finishing here means Back from the login screen does not return to this one.
        finish();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            // Pending presenter work is cancelled before detaching. The dialog is then closed
            // before super.onDestroy, so it does not outlive the window.
            presenter.cancel();
            presenter.dettach();
        }
        dismissLoading();
        super.onDestroy();
    }
}
