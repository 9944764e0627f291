/*
 * An edit text that adds one input filter to those it already has. Any typed or pasted insertion
 * that contains a character isEmoji accepts is rejected, and a toast is shown.
 */
package com.beltezo.android.beltezo_park_android.ui.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import com.beltezo.android.widgets.loading.PBToast;

import java.util.Arrays;

/**
 * 禁止输入表情的输入框: typed or pasted text that holds an emoji is dropped.
 */
public class ContainsEmojiEditText extends AppCompatEditText {

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        InputFilter[] filters = getFilters();
        // The array is grown by one, so filters set in XML stay in place and this one runs last.
        filters = Arrays.copyOf(filters, filters.length + 1);
        filters[filters.length - 1] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    if (isEmoji(source.charAt(i))) {
                        PBToast.showShortToast(getContext(), "不支持输入表情");
                        // Returning "" drops the whole insertion, not just the emoji; returning
                        // null below keeps the source unchanged.
                        return "";
                    }
                }
                return null;
            }
        };
        setFilters(filters);
    }

    private static boolean isEmoji(char c) {
        // Counts as emoji any UTF-16 surrogate (so every character outside the Basic Multilingual
        // Plane), any char from 0x2600 to 0x27BF, and 0xFE0F.
        return Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF) || c == 0xFE0F;
    }
}
