/*
 * Draws a filled circle centred in the view, with an optional short bold label centred on it. The
 * three-argument constructor reads colour, text size, radius, text and text colour from
 * attributes. The one-argument constructor keeps the field defaults, so the circle colour is 0 and
 * there is no text. The text paint and its measured bounds exist only once text is non-empty;
 * onDraw uses them to place the label.
 */
package com.beltezo.android.widgets.badge;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.beltezo.android.widgets.R;

public class BadgeView extends View {
	private Paint circlePaint;
	private int color;
	private int textSize;
	private int radius;
	private String text;
	private int textColor;
	private Paint paintText;
	private Rect mBound;

	public BadgeView(Context context) {
		super(context);
		this.circlePaint = new Paint();
		init();
	}

	public BadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.circlePaint = new Paint();
		TypedArray array = context.getTheme().obtainStyledAttributes(attrs,
				R.styleable.BadgeView, defStyleAttr, 0);
		color = array.getColor(R.styleable.BadgeView_bv_color, 0xFFFF0000);
		textSize = array.getDimensionPixelSize(R.styleable.BadgeView_bv_textSize,
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f,
						getResources().getDisplayMetrics()));
		// Read as a plain integer, not a dimension, so both the default 10 and any attribute value
		// reach drawCircle as pixels.
		radius = array.getInt(R.styleable.BadgeView_bv_radius, 10);
		text = array.getString(R.styleable.BadgeView_bv_text);
		textColor = array.getColor(R.styleable.BadgeView_bv_textColor, 0xFFFFFFFF);
		array.recycle();
		init();
	}

	public BadgeView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		init();
	}

	private void init() {
		this.circlePaint.setAlpha(230);
		this.circlePaint.setColor(color);
		this.circlePaint.setAntiAlias(true);
		if (!TextUtils.isEmpty(text))
			initTextPaint();
	}

	/**
	 * Builds the text paint and measures the text into mBound. onDraw reads mBound whenever text
	 * is non-empty, so every path that sets text must call this first.
	 */
	private void initTextPaint() {
		this.paintText = new Paint();
		paintText.setColor(textColor);
		// Alpha is set after the colour so the colour does not replace it; the label is drawn at
		// 230 of 255.
		paintText.setAlpha(230);
		paintText.setAntiAlias(true);
		paintText.setTextSize(textSize);
		paintText.setTypeface(Typeface.DEFAULT_BOLD);
		mBound = new Rect();
		paintText.getTextBounds(text, 0, text.length(), mBound);
	}

	public void setText(String text) {
		// Rejects both null and "", so onDraw can rely on text having been measured.
		if (TextUtils.isEmpty(text))
			throw new IllegalArgumentException("text can not be empty");
		this.text = text;
		initTextPaint();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawCircle(getMeasuredWidth() / 2, getMeasuredHeight() / 2, radius, circlePaint);// 外
		if (!TextUtils.isEmpty(text)) {
			// A label of exactly "1" is drawn 4 px further left. For example, width 40 and bounds
			// width 6 give x 17, or 13 for "1"; height 40 and bounds height 10 put the baseline at
			// 25.
			if (TextUtils.equals(text, "1"))
				canvas.drawText(text, getWidth() / 2 - mBound.width() / 2 - 4,
						getHeight() / 2 + mBound.height() / 2, paintText);
			else
				canvas.drawText(text, getWidth() / 2 - mBound.width() / 2,
						getHeight() / 2 + mBound.height() / 2, paintText);
		}
	}

}
