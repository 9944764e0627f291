package com.beltezo.android.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.beltezo.android.widgets.R;

/**
 * Confirm dialog that counts down from 5 and then confirms by itself.
 */
public class AutoCloseDialog extends Dialog implements View.OnClickListener {

	private String msg;
	private TextView count;
	private TextView text;
	private Button okButton;
	private Button cancelButton;
	private OnDialogButtonClickListener clickListener;
	int countdown = 5;
	/**
	 * Bound to the thread creating the dialog, which must be the UI thread since the handler
	 * updates views.
	 */
	Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			// A dialog cancelled with Back or an outside touch ends its countdown here.
			if (!isShowing()) return;
			// Shows the value before decrementing: 5, 4, 3, 2, 1, 0 one second apart, so it closes
			// about 5 seconds after show.
			count.setText("倒计时"+countdown);
			if(countdown==0){
				// A timeout is reported as a positive click with a null result.
				if (null != clickListener)
					clickListener.onPositiveButtonClick(null);
				dismiss();
			}
			else{
				handler.sendEmptyMessageDelayed(0, 1000);
			}
			countdown--;
			super.handleMessage(msg);
		}
		
	};
	public AutoCloseDialog(Context context) {
		super(context);
		init();
	}

	public AutoCloseDialog(Context context, String msg) {
		this(context);
		this.msg = msg;
	}

	private void init() {
		Window window = getWindow();
		// Must run before any content is set, so it is done here, ahead of setContentView in
		// onCreate.
		window.requestFeature(Window.FEATURE_NO_TITLE);
		window.setBackgroundDrawableResource(android.R.color.transparent);
		// set the animation of the dialog window
		window.setWindowAnimations(R.style.PBDialogAnimation_Window);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.auto_close_dialog_layout);
		findViews();
	}


	private void findViews() {
		count=(TextView) findViewById(R.id.auto_dialog_count);
		text = (TextView) findViewById(R.id.auto_dialog_message);
		text.setText(msg);
		okButton = (Button) findViewById(R.id.auto_dialog_ok);
		cancelButton = (Button) findViewById(R.id.auto_dialog_cancel);
		cancelButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
	}

	public void setOnButtonClickListener(OnDialogButtonClickListener listener) {
		this.clickListener = listener;
	}

	@Override
	public void onClick(View v) {
		// Drops the pending tick so the countdown cannot also fire a positive click after this
		// one.
		handler.removeMessages(0);
		dismiss();
		if (null != clickListener) {
			if (v.getId() == R.id.auto_dialog_ok)
				clickListener.onPositiveButtonClick(null);
			else
				clickListener.onNagativeButtonClick();
		}
	}

	@Override
	public void show() {
		// Resets so each show starts again from 5, dropping a tick left from an earlier show; the
		// first tick is handled after show has run onCreate, so count is set by then.
		countdown = 5;
		handler.removeMessages(0);
		handler.sendEmptyMessage(0);
		super.show();
	}


	/*
	 * the click listener of the buttons
	 */
	public interface OnDialogButtonClickListener {
		void onPositiveButtonClick(Object result);

		void onNagativeButtonClick();
	}

}
