/*
 * Shows a notice image in a dialog that cannot be cancelled. The image is sized to 70% of the
 * screen width and keeps its aspect ratio. A close button sits beside an optional button that
 * opens the notice link in the in-app web view. The constructors store the notice and set up the
 * window. onCreate inflates the layout, loads the image URL, shows or hides the link button and
 * then calls calculateImageSize. The title is only passed on to the web view, and the first
 * constructor leaves it null.
 */
package com.base.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.app.R;
import com.base.app.activity.WebViewActivity_;
import com.base.app.application.Session;
import com.base.app.util.NoticeJsonParse;
import com.base.app.view.CacheImageView_;

public class NoticeDialog extends Dialog implements View.OnClickListener {

	private String title;
	private TextView okButton;
	private TextView closeButton;
	private NoticeJsonParse.NoticeObject imageObj;
	private CacheImageView_ contentImage;
	RelativeLayout contentLayout;

	public NoticeDialog(Context context, NoticeJsonParse.NoticeObject imageObj) {
		super(context);
		this.imageObj = imageObj;
		init();
	}

	public NoticeDialog(Context context, String title, NoticeJsonParse.NoticeObject imageObj) {
		super(context);
		this.imageObj = imageObj;
		this.title = title;
		init();
	}

	@Override
	protected void onCreate(Bundle args) {
		super.onCreate(args);
		setContentView(R.layout.dialog_notice);

		contentLayout = (RelativeLayout)findViewById(R.id.dialog_content);
		contentImage = (CacheImageView_)findViewById(R.id.notice_image);
		contentImage.setImageUrl(imageObj.getImageUrl());
		closeButton = (TextView)findViewById(R.id.notice_top_close);
		closeButton.setOnClickListener(this);
		okButton = (TextView)findViewById(R.id.notice_button);
		okButton.setOnClickListener(this);
		// The link button is shown only when the notice has a link, which matches the check
		// repeated in onClick.
		if (!TextUtils.isEmpty(imageObj.getImageLink())) {
			okButton.setVisibility(View.VISIBLE);
		} else {
			okButton.setVisibility(View.GONE);
		}
		calculateImageSize();
	}

	private void calculateImageSize() {
		float width = Session.screenWidth * 0.7f;
		// Height is scaled by the same factor as width. With screenWidth 1080 the width is 756,
		// and a 600x400 image gives 400 * (756 / 600) = 504, truncated to an int.
		float height = (int)(imageObj.getImageHeihgt() * (width / imageObj.getImageWidth()));
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)contentImage.getLayoutParams();
		params.height = (int)height;
		params.width = (int)width;

		// The outer layout spans the full screen width and is a fixed 150 pixels taller than the
		// scaled image, so 504 becomes 654.
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(Session.screenWidth,
				(int)height + 150);
		contentLayout.setLayoutParams(lp);
		contentImage.setLayoutParams(params);
	}

	/**
	 * Converts dp to pixels using the display density and rounds by adding 0.5 before truncating.
	 * For example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	private void init() {
		Window window = getWindow();
		window.requestFeature(Window.FEATURE_NO_TITLE);
		window.setBackgroundDrawableResource(android.R.color.transparent);
		window.setWindowAnimations(R.style.PBDialogAnimation_Window);
		setCanceledOnTouchOutside(false);
		// Neither outside touches nor back close this dialog, so only the two buttons can close it
		// through onClick.
		setCancelable(false);
	}

	@Override
	public void onClick(View v) {
		// Every click closes the dialog. Only the notice button does more, and only when a link
		// exists.
		NoticeDialog.this.dismiss();
		if(v.getId() == R.id.notice_button){
			if (!TextUtils.isEmpty(imageObj.getImageLink())) {
				WebViewActivity_.intent(getContext()).url(imageObj.getImageLink()).title(title).start();
			}
		}
	}
}
