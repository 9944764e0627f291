/*
 * Subclass of WebViewActivity that fills in its annotated members. It copies intent extras into
 * the url, title, description and showShare fields, binds the web and pb views, calls afterviews,
 * and reposts the loader methods onto the main thread. It also supplies IntentBuilder_, which
 * writes the same extras under the same keys and starts the screen from a context or a support
 * fragment.
 */
package com.base.app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.base.app.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressLint("NewApi")
public class WebViewActivity_
    extends WebViewActivity
    implements HasViews, OnViewChangedListener
{

    public static final String URL_EXTRA = "url";
    public static final String TITLE_EXTRA = "title";
    public static final String DESCRIPTION_EXTRA = "description";
    public static final String SHOW_SHARE_EXTRA = "showShare";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters here. This instance's notifier is swapped in so that init_ registers the
        // listener on it, and extras are injected before super.onCreate. The previous notifier is
        // then restored, and only after that is the layout set, which fires onViewChanged and so
        // runs afterviews with url and title already filled.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_web);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView override notifies only after the base class has placed the content,
        // so the lookups in onViewChanged can find the views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static WebViewActivity_.IntentBuilder_ intent(Context context) {
        return new WebViewActivity_.IntentBuilder_(context);
    }

    public static WebViewActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new WebViewActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first, non-repeated back press becomes onBackPressed only on SDK levels below 5. The
        // key is still passed on to WebViewActivity afterwards.
        if ((SdkVersionHelper.getSdkInt()<5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are looked up by id and afterviews runs right after, so it runs again on each
        // later setContentView call.
        web = ((WebView) hasViews.findViewById(R.id.web));
        pb = ((ProgressBar) hasViews.findViewById(R.id.pb));
        afterviews();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // Missing keys leave fields untouched; with no extras at all, url and title stay null.
        if (extras_ != null) {
            if (extras_.containsKey(URL_EXTRA)) {
                url = extras_.getString(URL_EXTRA);
            }
            if (extras_.containsKey(TITLE_EXTRA)) {
                title = extras_.getString(TITLE_EXTRA);
            }
            if (extras_.containsKey(DESCRIPTION_EXTRA)) {
                description = extras_.getString(DESCRIPTION_EXTRA);
            }
            if (extras_.containsKey(SHOW_SHARE_EXTRA)) {
                showShare = extras_.getBoolean(SHOW_SHARE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent updates the fields, but nothing here reloads the page.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void showProgressDialog(final String message, final boolean cancelable) {
        // The loader overrides always post to the main looper, even when called from the main
        // thread, so the work runs later rather than inline.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                WebViewActivity_.super.showProgressDialog(message, cancelable);
            }

        }
        );
    }

    @Override
    public void showProgressDialog(final String message) {
        // This posts to the base one-argument version, which calls the two-argument overload. That
        // call resolves to the override above and is posted a second time.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                WebViewActivity_.super.showProgressDialog(message);
            }

        }
        );
    }

    @Override
    public void refreshLoadingMessage(final String message) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                WebViewActivity_.super.refreshLoadingMessage(message);
            }

        }
        );
    }

    @Override
    public void dismissProgressDialog() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                WebViewActivity_.super.dismissProgressDialog();
            }

        }
        );
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<WebViewActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, WebViewActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), WebViewActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // With a fragment, the fragment starts the screen so the result comes back to it.
            // Otherwise an Activity context uses ActivityCompat with lastOptions, and any other
            // context starts the screen without a result, so requestCode is dropped.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
        }

        public WebViewActivity_.IntentBuilder_ url(String url) {
            // Each setter writes under the key that injectExtras_ reads, so both sides depend on
            // the same constants.
            return super.extra(URL_EXTRA, url);
        }

        public WebViewActivity_.IntentBuilder_ title(String title) {
            return super.extra(TITLE_EXTRA, title);
        }

        public WebViewActivity_.IntentBuilder_ description(String description) {
            return super.extra(DESCRIPTION_EXTRA, description);
        }

        public WebViewActivity_.IntentBuilder_ showShare(boolean showShare) {
            return super.extra(SHOW_SHARE_EXTRA, showShare);
        }

    }

}
