/*
 * Shows one web page whose url, title and share flag come from intent extras, with a progress bar,
 * in-page back navigation and an optional share button in the title bar. afterviews runs once the
 * web and pb views are bound. It configures the WebView, starts loading url, and then installs
 * clients that send tel: links to the dialer, hide the view on load errors, drive the progress bar
 * and fill in a missing title. When showShare is set, the right button builds an invite link from
 * the stored username and invite code, hands it to the share library and reports the result in
 * toasts.
 */
package com.base.app.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import com.base.app.R;
import com.base.app.util.Prefs_;
import com.beltezo.android.sharesdk.MyShareCallback;
import com.beltezo.android.sharesdk.PBShareUtil;

import java.net.URLEncoder;
import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

public class WebViewActivity extends BaseActivity
{
	@ViewById
	WebView web;
	@ViewById
	ProgressBar pb;
	@Extra
	String url, title, description;
	@Extra
	boolean showShare;

	Prefs_ prefs;

	@AfterViews
	void afterviews()
	{
		prefs = new Prefs_(this);
		if (showShare)
		{
			// The right button is made visible only here; without showShare it stays as the base
			// layout leaves it.
			setRightImage(R.drawable.ic_web_share);
		}
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 强制为竖屏
		setTitleText(title);
		WebSettings settings = web.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(false); 
		settings.setBuiltInZoomControls(false);
		settings.setLoadWithOverviewMode(true); 
		settings.setUseWideViewPort(true);
		settings.setDomStorageEnabled(true);
		settings.setGeolocationEnabled(true);
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		settings.setJavaScriptCanOpenWindowsAutomatically(true); // 让JavaScript自动打开窗口
		settings.supportMultipleWindows(); // 多窗口
		settings.setDefaultTextEncodingName("UTF-8");
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		web.removeJavascriptInterface("searchBoxJavaBridge_");

		web.loadUrl(url);

		web.setWebViewClient(new WebViewClient()
		{

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
			{
				// 加载失败时隐藏webview显示提示
				web.setVisibility(View.GONE);
				showToast("网页加载失败");
			}

			@Override
			public void onPageFinished(WebView view, String url)
			{
				super.onPageFinished(view, url);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{

				// tel: links go to the dialer and every other url loads in this same WebView.
				// Returning true tells the WebView that the load was already handled.
				if (url.startsWith("tel:"))
				{
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
					startActivity(intent);
				}
				else
				{
					view.loadUrl(url);
				}
				return true;
			}

		});

		web.setWebChromeClient(new WebChromeClient()
		{
			@Override
			public void onProgressChanged(WebView view, int newProgress)
			{
				// At 100 the bar is hidden; any lower value shows it again, so a later page load
				// brings it back.
				if (newProgress == 100)
				{
					pb.setVisibility(View.GONE);
				}
				else
				{
					if (pb.getVisibility() == View.GONE)
					{
						pb.setVisibility(View.VISIBLE);
					}
					pb.setProgress(newProgress);
				}
				super.onProgressChanged(view, newProgress);
			}

			@Override
			public void onReceivedTitle(WebView view, String webtitle)
			{
				super.onReceivedTitle(view, webtitle);
				// The page's own title is used only when no title extra was given, or the one
				// given is empty.
				if (TextUtils.isEmpty(title) && webtitle != null)
				{
					setTitleText(webtitle);
				}
			}
		});
		web.setDownloadListener(new MyWebViewDownLoadListener());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back first walks the page history. Visibility is restored because onReceivedError may
		// have hidden the view.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && web.canGoBack())
		{
			web.setVisibility(View.VISIBLE);
			web.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBack()
	{
		if (web.canGoBack())
		{
			web.setVisibility(View.VISIBLE);
			web.goBack();
		}
		else
		{
			finish();
		}
	}

	@Override
	public void onRight()
	{
		super.onRight();
		inviteFriend();
	}

	/**
	 * 邀请好友
	 */
	void inviteFriend()
	{

		PBShareUtil shareUtil = new PBShareUtil(this);
		shareUtil.hidePlatform(QQ.NAME);
		JSONObject obj = new JSONObject();
		try
		{
			// The username is URL-encoded for the query. Any failure here leaves obj with only the
			// fields added before it, and the share still goes ahead.
			String inviturl = "http://app.example/share/voucher/invite.php?name=" + URLEncoder.encode(prefs.username().get(), "utf8") + "&code=" + prefs.inviteCode().get();
			obj.put("title", "示例巴士，与您一起分享最好的旅程!");
			obj.put("titleUrl", inviturl);
			obj.put("url", inviturl);
			obj.put("text", "邀请好友乘车,即可获得班车券,最好的出行时光,我愿与您一起分享!");
			obj.put("imageUrl", "http://cdn.example/sharelogo.png");
		}
		catch (Exception e)
		{
		}
		final WebViewActivity activity = this;

		shareUtil.shareWebpage(obj, new MyShareCallback()
		{

			@Override
			public void onStart(Platform platform)
			{
			}

			@Override
			public void onError(Platform platform, int action, final Throwable throwable)
			{
				System.out.println("onError");
				// Result callbacks post their toasts through runOnUiThread, which runs the toast
				// at once when already on the UI thread and queues it otherwise.
				activity.runOnUiThread(new Runnable()
				{

					@Override
					public void run()
					{
						if (throwable instanceof WechatClientNotExistException)
						{
							showToast("目前您的微信版本过低或未安装微信，需要安装微信才能使用");
						}
						else
						{
							showToast("分享出错了");
						}
					}
				});
			}

			@Override
			public void onComplete(Platform platform, int action, HashMap<String, Object> res)
			{
				activity.runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						showToast("分享成功");
					}
				});
			}

			@Override
			public void onCancel(Platform platform, int action)
			{
				activity.runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						showToast("取消分享");
					}
				});
			}
		});
	}

	@Override
	protected void onActivityFinish()
	{

	}

	private class MyWebViewDownLoadListener implements DownloadListener
	{

		@Override
		public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
		{
			Uri uri = Uri.parse(url);
			// Downloads are not handled in place; the url is handed to whatever app answers a view
			// intent for it.
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		}

	}
}
