/*
 * A frame holding a text label and an image from an inflated layout, showing only one at a time.
 * Each text setter shows the label and hides the image, and setImage does the reverse. A click
 * listener is set on the frame and on both children, so whichever child is visible triggers the
 * same listener.
 */
package com.beltezo.android.widgets.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltezo.android.widgets.R;

public class PBImageButton extends FrameLayout {

	private TextView button;
	private ImageView imageView;

	public PBImageButton(Context context) {
		super(context);
		init(null, 0);
	}

	public PBImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs, 0);
	}

	public PBImageButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs, defStyle);
	}

	/**
	 * attrs and defStyle are not read. The inflated layout must provide the views pb_button and
	 * pb_image.
	 */
	private void init(AttributeSet attrs, int defStyle) {
		LayoutInflater.from(getContext()).inflate(
				R.layout.layout_pb_image_button, this, true);
		findViews();
	}

	private void findViews() {
		button = (TextView) findViewById(R.id.pb_button);
		imageView = (ImageView) findViewById(R.id.pb_image);
	}

	public void setText(String text) {
		button.setVisibility(View.VISIBLE);
		button.setText(text);

		imageView.setVisibility(View.GONE);
	}

	/**
	 * Returns the label's text even while the image is the view being shown.
	 */
	public String getText() {
		return button.getText().toString();
	}

	public void setText(int text) {
		button.setVisibility(View.VISIBLE);
		button.setText(text);

		imageView.setVisibility(View.GONE);
	}

	public void setImage(int resId) {
		imageView.setVisibility(View.VISIBLE);
		imageView.setImageResource(resId);

		button.setVisibility(View.GONE);
	}

	/**
	 * Set on the frame and both children so a click fires the listener whichever child is visible.
	 * A layout's onClick arrives from the base constructor before the children exist; the frame
	 * alone takes it then.
	 */
	@Override
	public void setOnClickListener(OnClickListener l) {
		super.setOnClickListener(l);
		if (button == null) return;
		button.setOnClickListener(l);
		imageView.setOnClickListener(l);
	}
}
