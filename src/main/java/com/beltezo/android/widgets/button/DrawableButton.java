/*
 * Builds a button from an inflated layout whose TextView shows a label with one optional icon
 * beside it. The constructor reads the label, text size, colour, icon, padding and side from
 * attributes. init then applies these to the TextView and attaches the icon on the side given by
 * drawablePosition. setText and setDrawableImage change the label and the icons afterwards.
 */
package com.beltezo.android.widgets.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltezo.android.widgets.R;

public class DrawableButton extends LinearLayout {
	private String buttonLabel = "button";
	private float textSize = 14;
	private int textColor = 0xFF00FFFF;
	private Drawable drawableIcon;
	private float drawablePadding = 10;
	/**
	 * Any value other than 0 to 3 matches no case in setDrawablePosition, so no icon is shown.
	 */
	private int drawablePosition = 0; // 0 left 1 right 2top 3 bottom

	private LayoutInflater inflater;
	private TextView buttonText;

	public DrawableButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.DrwableButton);

		buttonLabel = typedArray.getString(R.styleable.DrwableButton_text);
		// In pixels; the default of 14 is taken as sp.
		textSize = typedArray.getDimension(R.styleable.DrwableButton_textSize,
				TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
						getResources().getDisplayMetrics()));
		textColor = typedArray
				.getColor(R.styleable.DrwableButton_textColor, textColor);
		drawableIcon = typedArray
				.getDrawable(R.styleable.DrwableButton_drawable);
		// The default 10 is used directly as pixels, unlike the text size default, which is
		// converted from sp.
		drawablePadding = typedArray.getDimension(
				R.styleable.DrwableButton_drawablePadding, drawablePadding);
		drawablePosition = typedArray.getInt(
				R.styleable.DrwableButton_drawablePosition, drawablePosition);

		init();

		typedArray.recycle();
	}

	private void init() {
		inflater = LayoutInflater.from(getContext());
		// Attaches the layout's views as children of this LinearLayout. The layout must hold a
		// TextView with id drawable_button_text for the lookup below.
		inflater.inflate(R.layout.layout_of_drawable_button, this, true);
		setGravity(Gravity.CENTER);
		buttonText = (TextView) findViewById(R.id.drawable_button_text);

		buttonText.setText(buttonLabel);
		buttonText.setTextColor(textColor);
		buttonText.setGravity(Gravity.CENTER);
		buttonText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		if (null != drawableIcon) {
			// setCompoundDrawables draws a drawable at its own bounds, so the icon is sized here
			// to its intrinsic width and height; without bounds it would not show.
			drawableIcon.setBounds(0, 0,
					drawableIcon.getIntrinsicWidth(),
					drawableIcon.getIntrinsicHeight());
			buttonText.setCompoundDrawablePadding((int) drawablePadding);
		}
		setDrawablePosition();
	}

	private void setDrawablePosition() {
		switch (drawablePosition) {
		case 0:
			buttonText.setCompoundDrawables(drawableIcon, null, null, null);
			break;
		case 1:
			buttonText.setCompoundDrawables(null, null, drawableIcon, null);
			break;
		case 2:
			buttonText.setCompoundDrawables(null, drawableIcon, null, null);
			break;
		case 3:
			buttonText.setCompoundDrawables(null, null, null, drawableIcon);
			break;
		}
	}

	public void setText(String text) {
		buttonText.setText(text);
	}

	/**
	 * Drawables passed here must already have their bounds set, since setCompoundDrawables uses
	 * them as they are; a null leaves that side empty.
	 */
	public void setDrawableImage(Drawable L, Drawable T, Drawable R, Drawable B) {
		buttonText.setCompoundDrawablePadding((int) drawablePadding);
		buttonText.setCompoundDrawables(L, T, R, B);
	}
}
