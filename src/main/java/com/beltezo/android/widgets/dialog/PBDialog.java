/*
 * A DialogFragment showing a message with OK and cancel buttons in an untitled, transparent
 * dialog. The message travels in the arguments Bundle under "MESSAGE" and is read back in
 * onCreateView. onCreateDialog sets the theme and onActivityCreated prepares the window. A click
 * dismisses the fragment, then notifies the listener.
 */
package com.beltezo.android.widgets.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.beltezo.android.widgets.R;

public class PBDialog extends DialogFragment implements View.OnClickListener {

	private String msg;
	private TextView text;
	private Button okButton;
	private Button cancelButton;
	private OnDialogButtonClickListener clickListener;
	private boolean isShowCancelButton = true;

	public PBDialog() {
		super();
		// No arguments are set, so onCreateView leaves msg as "" and the message shows empty.
		msg = "";
	}

	public PBDialog(String message) {
		super();
		Bundle bundle = new Bundle();
		// The message is kept in the arguments rather than a field, so it is restored when the
		// system recreates the fragment through the no-argument constructor.
		bundle.putString("MESSAGE", message);
		setArguments(bundle);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// init runs before super because the base call puts the view into the dialog, and
		// requestFeature must come before content is added or it throws.
		init();
		super.onActivityCreated(savedInstanceState);
	}

	private void init() {
		Window window = getDialog().getWindow();
		window.requestFeature(Window.FEATURE_NO_TITLE);
		window.setBackgroundDrawableResource(android.R.color.transparent);
		// set the animation of the dialog window
		window.setWindowAnimations(R.style.PBDialogAnimation_Window);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The style must be set before super builds the dialog, since the theme is applied there.
		setStyle(STYLE_NORMAL, R.style.Theme_AppCompat_Light_Dialog);
		return super.onCreateDialog(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (null != getArguments()) {
			msg = getArguments().getString("MESSAGE");
		}
		View view = inflater.inflate(R.layout.dialog_layout, container, false);
		findViews(view);
		return view;
	}

	private void findViews(View view) {
		text = (TextView) view.findViewById(R.id.custom_dialog_message);
		text.setText(msg);
		okButton = (Button) view.findViewById(R.id.custom_dialog_button_0);
		cancelButton = (Button) view.findViewById(R.id.custom_dialog_button_1);
		cancelButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
		cancelButton.setVisibility(isShowCancelButton?View.VISIBLE:View.GONE);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	/**
	 * Like the listener, this lives only in a field that is read when the view is created. Call it
	 * before showing. A fragment rebuilt by the system goes back to showing the button and has no
	 * listener.
	 */
	public void showCancelButton(boolean isShow){
		this.isShowCancelButton = isShow;
	}
	public void setOnButtonClickListener(OnDialogButtonClickListener listener) {
		this.clickListener = listener;
	}

	@Override
	public void onClick(View v) {
		dismiss();
		if (null != clickListener) {
			// The first button reports a positive click with a null result; any other view, here
			// the second button, reports a negative one.
			if (v.getId() == R.id.custom_dialog_button_0)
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
