/*
 * Base screen that wraps each subclass layout inside a shared frame with a title bar (back button,
 * title text and right button), and offers a lazily built loading view plus toast helpers.
 * Subclasses call setContentView, which inflates the frame, puts their content in mainLayout and
 * then binds and wires the title-bar views; every title-bar method depends on that having happened
 * first. Clicks on the bar go through one listener to onTitleClick, onBack and onRight, which
 * subclasses override. The lifecycle callbacks keep a stopped flag and call onActivityFinish after
 * the activity is destroyed.
 */
package com.base.app.activity;

import android.annotation.SuppressLint;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.app.R;
import com.beltezo.android.widgets.button.PBImageButton;
import com.beltezo.android.widgets.loading.PBLoadingView;
import com.beltezo.android.widgets.loading.PBToast;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;

@SuppressLint("NewApi")
@EActivity
public abstract class BaseActivity extends FragmentActivity
{

	/**
	 * True between onStop and the next onStart; read through isActivityFinish.
	 */
	private boolean activityFinish = false;

	private RelativeLayout titleLayout;

	protected TextView titleName;

	private PBLoadingView loadingView;

	private FrameLayout mainLayout;

	protected ImageButton back;

	protected PBImageButton right;

	@UiThread
	public void showProgressDialog(String message)
	{
		showProgressDialog(message, false);
	}

	@UiThread
	public void showProgressDialog(String message, boolean cancelable)
	{
		// Created on first use and kept across hides, so one loading view serves the activity
		// until onDestroy drops it.
		if (loadingView == null)
		{
			loadingView = new PBLoadingView(this);
		}
		// A loader that is already showing is left alone, so a second call does not change its
		// message; refreshLoadingMessage does that.
		if (!loadingView.isShowing())
		{
			loadingView.showLoading(message, cancelable);
		}
	}

	@UiThread
	public void refreshLoadingMessage(String message)
	{
		if (loadingView == null)
		{
			loadingView = new PBLoadingView(this);
		}
		loadingView.refreshMessage(message);
	}

	@UiThread
	public void dismissProgressDialog()
	{
		if (loadingView != null)
		{
			// Hides without releasing, so the next showProgressDialog reuses the same instance.
			loadingView.hideLoadingNoRelease();
		}
	}

	public void showToast(String msg)
	{
		PBToast.showToast(this, msg, Toast.LENGTH_SHORT);
	}

	public void showToast(int id)
	{
		PBToast.showToast(this, id, Toast.LENGTH_SHORT);
	}

	public void hideBack()
	{
		back.setVisibility(View.INVISIBLE);
	}

	protected abstract void onActivityFinish();

	@Override
	public void setContentView(View view)
	{
		// Both overloads inflate the shared frame first and add the caller's content as a
		// full-size child of mainLayout. initActionBar runs last because the title-bar views exist
		// only once the frame is inflated.
		super.setContentView(R.layout.activity_base);
		mainLayout = (FrameLayout) findViewById(R.id.mainLayout);
		mainLayout.addView(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		initActionBar();
	}

	@Override
	public void setContentView(int layoutResID)
	{
		super.setContentView(R.layout.activity_base);
		mainLayout = (FrameLayout) findViewById(R.id.mainLayout);
		mainLayout.addView(getLayoutInflater().inflate(layoutResID, null), FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		initActionBar();
	}

	View.OnClickListener clickListener = new View.OnClickListener()
	{

		@Override
		public void onClick(View v)
		{
			// Dispatches on view id; the ids pb_button and pb_image both count as the right
			// button.
			if (v.getId() == R.id.titleName)
			{
				onTitleClick();
			}
			else if (v.getId() == R.id.back)
			{
				onBack();
			}
			else if (v.getId() == R.id.pb_button || v.getId() == R.id.pb_image)
			{
				onRight();
			}
		}
	};

	private void initActionBar()
	{
		titleLayout = (RelativeLayout) findViewById(R.id.titleLayout);
		titleName = (TextView) this.findViewById(R.id.titleName);
		back = (ImageButton) this.findViewById(R.id.back);
		right = (PBImageButton) this.findViewById(R.id.right);

		back.setOnClickListener(clickListener);
		right.setOnClickListener(clickListener);
		titleName.setOnClickListener(clickListener);

	}

	public void onTitleClick()
	{
	}

	public void onRight()
	{
	}

	public void setRightText(String text)
	{
		right.setVisibility(View.VISIBLE);
		right.setText(text);
	}

	public void setRightText(int id)
	{
		right.setVisibility(View.VISIBLE);
		right.setText(id);
	}

	public void setRightImage(int id)
	{
		right.setVisibility(View.VISIBLE);
		right.setImage(id);
	}

	public void setTitleText(int id)
	{
		titleName.setText(id);
	}

	public void setTitleText(String text)
	{
		titleName.setText(text);
	}

	public void setTitleDiaplay(int visibility)
	{
		titleLayout.setVisibility(visibility);
	}

	public void onBack()
	{
		finish();
	}

	@Override
	protected void onStart()
	{
		this.activityFinish = false;
		super.onStart();
	}

	@Override
	protected void onStop()
	{
		this.activityFinish = true;
		super.onStop();
	}

	@Override
	protected void onDestroy()
	{
		// The loader is dropped before teardown, and onActivityFinish is called only after the
		// platform's onDestroy has returned.
		loadingView=null;
		super.onDestroy();
		onActivityFinish();
	}

	@Deprecated
	public boolean isActivityFinish()
	{
		return activityFinish;
	}

	public void showDialog(DialogFragment mDialog, String tag)
	{
		FragmentTransaction mTransaction = getSupportFragmentManager().beginTransaction();
		// The dialog is shown through an explicit transaction so that the open transition applies.
		mTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		mDialog.show(mTransaction, tag);
	}

}
