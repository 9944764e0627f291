/*
 * An untitled, transparent dialog with a message and OK and cancel buttons, built by default from
 * the auto-close layout with its countdown text hidden. The constructors store the message, button
 * labels, layout and system-alert flag. onCreate, on first show, inflates the layout and applies
 * them. A click on either button dismisses the dialog and then reports the click to the listener.
 */
package com.beltezo.android.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.beltezo.android.widgets.R;

public class CommonDialog extends Dialog implements View.OnClickListener {

	private String msg;
	private TextView count;
	private TextView text;
	private Button okButton;
	private Button cancelButton;
	private OnDialogButtonClickListener clickListener;
	private boolean isShowCancelButton = true;
	/**
	 * Any layout used here must contain views with ids auto_dialog_count, auto_dialog_message,
	 * auto_dialog_ok and auto_dialog_cancel, or findViews fails on a null view.
	 */
	private int layoutId=R.layout.auto_close_dialog_layout;
	private String okText="确定";
	private String cancelText="取消";

	public CommonDialog(Context context) {
		super(context);
		init(false);
	}

	public CommonDialog(Context context, String msg) {
		this(context);
		init(false);
		// msg is read only in findViews, so setting it after init still reaches the first show.
		this.msg = msg;
	}
	public CommonDialog(Context context, String msg,boolean isSystemAlert) {
		this(context);
		init(isSystemAlert);
		this.msg = msg;
	}
	public CommonDialog(Context context, String msg,boolean isSystemAlert,int layoutId,String Oktext,String cancelText) {
		this(context);
		this.layoutId= layoutId;
		this.okText=Oktext;
		this.cancelText=cancelText;
		init(isSystemAlert);
		this.msg = msg;
	}
	public CommonDialog(Context context, String msg,String Oktext,String cancelText) {
		this(context);
		this.okText=Oktext;
		this.cancelText=cancelText;
		init(false);
		this.msg = msg;
	}
	private void init(boolean isSystemAlert) {
		Window window = getWindow();
		if(isSystemAlert)
		window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		window.requestFeature(Window.FEATURE_NO_TITLE);
		window.setBackgroundDrawableResource(android.R.color.transparent);
		// set the animation of the dialog window
		window.setWindowAnimations(R.style.PBDialogAnimation_Window);
		// Outside touches are ignored. Back still closes the dialog, and that path calls neither
		// listener method.
		setCanceledOnTouchOutside(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layoutId);
		findViews();
	}


	private void findViews() {
		count=(TextView) findViewById(R.id.auto_dialog_count);
		count.setVisibility(View.GONE);
		text = (TextView) findViewById(R.id.auto_dialog_message);
		text.setText(msg);
		okButton = (Button) findViewById(R.id.auto_dialog_ok);
		okButton.setText(okText);
		cancelButton = (Button) findViewById(R.id.auto_dialog_cancel);
		cancelButton.setText(cancelText);
		cancelButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
		cancelButton.setVisibility(isShowCancelButton?View.VISIBLE:View.GONE);
	}

	public void setOnButtonClickListener(OnDialogButtonClickListener listener) {
		this.clickListener = listener;
	}

	/**
	 * Read only in findViews, which runs once from onCreate, so this takes effect only if called
	 * before the dialog is first shown.
	 */
	public void showCancelButton(boolean isShow){
		this.isShowCancelButton = isShow;
	}
	@Override
	public void onClick(View v) {
		dismiss();
		if (null != clickListener) {
			// The OK id reports a positive click with a null result; any other view, here the
			// cancel button, reports a negative one.
			if (v.getId() == R.id.auto_dialog_ok)
				clickListener.onPositiveButtonClick(null);
			else
				clickListener.onNagativeButtonClick();
		}
	}


	/*
	 * the click listener of the buttons
	 */
	public interface OnDialogButtonClickListener {
		void onPositiveButtonClick(Object result);

		void onNagativeButtonClick();
	}

}
