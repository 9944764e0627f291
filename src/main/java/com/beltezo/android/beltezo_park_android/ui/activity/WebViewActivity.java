/*
 * Shows a web page in a WebView, taking the URL and toolbar title from intent extras that build()
 * sets under the same keys initParam reads. onCreate binds the views, reads those extras, then
 * afterviews configures the WebView, loads the URL and attaches clients. These clients route tel
 * and other special links, hide the view when the main page fails, drive the progress bar and fill
 * in a missing title. Back and toolbar-up both go through finish(), which steps back in the page
 * history first and closes the activity only when there is nothing left to go back to.
 */
package com.beltezo.android.beltezo_park_android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltezo.android.beltezo_park_android.R;
import com.beltezo.android.beltezo_park_android.presenter.BasePresenter;
import com.beltezo.android.beltezo_park_android.ui.BaseActivity;
import com.beltezo.android.beltezo_park_android.util.IntentBuilder;

public class WebViewActivity extends BaseActivity {
    @BindView(R.id.web)
    WebView web;
    @BindView(R.id.pb)
    ProgressBar pb;
    /**
     * Both stay null if the intent lacks the extras; title also decides in onReceivedTitle whether
     * the page's own title may replace the toolbar text.
     */
    String url;
    String title;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        // initParam has to run before afterviews, which uses title for the toolbar and url for the
        // first load.
        initParam();
        afterviews();
    }

    void initParam() {
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("url");
            title = intent.getStringExtra("title");
        }
    }

    void afterviews() {
        initToolbar(title,true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        web.getSettings().setJavaScriptEnabled(true);

        WebSettings webSettings = web.getSettings();
        webSettings.setSupportZoom(false);//是否可以缩放，默认true

        webSettings.setBuiltInZoomControls(false);//是否显示缩放按钮，默认false

        webSettings.setLoadWithOverviewMode(true);// 缩放自适应

        webSettings.setUseWideViewPort(true);
        //设置是否开启DOM存储API权限，默认false,开启之后，
        // 他能够保持本地数据；再次使用时，数据也是存在的。否则，将数据缓存在内存中
        webSettings.setDomStorageEnabled(true);

        //启用地理定位
        webSettings.setGeolocationEnabled(true);
        //缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.supportMultipleWindows();
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        web.removeJavascriptInterface("searchBoxJavaBridge_");
        web.loadUrl(url);
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only the page itself failing hides the view; a failed image or script leaves it.
                if (request.isForMainFrame()) {
                    web.setVisibility(View.GONE);
                    showToast(getString(R.string.web_load_erro));
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            // Every URL but a server redirect to a web page (below) is handled here and true is
            // returned, so the view does not navigate on its own. Plain links are reloaded into this
            // same view.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("tel:")) {
                    url = url.replace("//", "");
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                } else if (url.startsWith("wandoujia:")) {
                    // Links with this scheme are not opened; the current load is stopped and a
                    // fixed web address is loaded in its place.
                    view.stopLoading();
                    view.loadUrl("http://www.wandoujia.com/apps/com.dahua.kingdo.yw");
                }  else {
                    view.loadUrl(url);
                }
                return true;
            }

            // The view follows a server redirect itself, so the new page takes the place of the one
            // that redirected in the history rather than adding an entry that redirects again.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (request.isRedirect() && URLUtil.isNetworkUrl(request.getUrl().toString()))
                    return false;
                return shouldOverrideUrlLoading(view, request.getUrl().toString());
            }
        });
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; any lower value shows it again if it was hidden, so it
                // reappears at the start of each new page load.
                if (newProgress == 100) {
                    pb.setVisibility(View.GONE);
                } else {
                    if (pb.getVisibility() == View.GONE) {
                        pb.setVisibility(View.VISIBLE);
                    }
                    pb.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page's title is used only when no title came with the intent, so a title
                // chosen by the caller is never replaced.
                if (TextUtils.isEmpty(WebViewActivity.this.title) && !TextUtils.isEmpty(title))
                    setTitle(title);
            }
        });
        web.setDownloadListener(new MyWebViewDownLoadListener());
    }

    /**
     * Hands every download link to whichever app handles viewing that URL, instead of downloading
     * inside the WebView.
     */
    private class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url,
                                    String userAgent,
                                    String contentDisposition,
                                    String mimetype,
                                    long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Routed through finish() so the back key walks back through web history the same way the
        // toolbar up button does.
        finish();
    }

    @Override
    public void finish() {
        // Each call goes back one page while the WebView has history, so closing the screen takes
        // one more call than there are pages to go back through.
        if (web.canGoBack())
            web.goBack();
        else super.finish();
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter is created for this screen.
        return null;
    }

    /**
     * Starts this activity with the url and title extras under the keys initParam reads.
     */
    public static void build(Activity activity, String url, String title) {
        new IntentBuilder(activity).build(WebViewActivity.class)
                .extra("url", url)
                .extra("title", title)
                .start();
    }
}
