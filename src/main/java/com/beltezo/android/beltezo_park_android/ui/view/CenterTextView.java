package com.beltezo.android.beltezo_park_android.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A TextView whose lines are drawn centred (dialog titles and bodies).
 */
public class CenterTextView extends TextView {

    public CenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }
}
