/*
 * Wraps a platform AlertDialog that is built once in the constructor. The cancel text becomes the
 * negative button. The destructive texts, then the others, are joined into one list; its first
 * entry becomes the positive button and its second the neutral one. Every button reports to
 * onItemClickListener with a position: positive 0, neutral 1, negative -1.
 */
package com.beltezo.android.beltezo_park_android.ui.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A plain alert: title, message, a cancel button (position -1) and the other buttons, the
 * destructive ones first (positions 0, 1).
 */
public class AlertView {

    public enum Style {
        Alert
    }

    private final AlertDialog dialog;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, final OnItemClickListener onItemClickListener) {
        // For example, destructive ["Delete"] and others ["Save", "Later"] put Delete at 0 and
        // Save at 1, and Later gets no button.
        final List<String> buttons = new ArrayList<>();
        // A null array counts as empty.
        if (destructive != null) buttons.addAll(Arrays.asList(destructive));
        if (others != null) buttons.addAll(Arrays.asList(others));
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(msg);
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // Turns the dialog's button constant into a position; anything other than positive
                // or neutral, which here means the negative button, gives -1.
                int position = which == DialogInterface.BUTTON_POSITIVE ? 0 : which == DialogInterface.BUTTON_NEUTRAL ? 1 : -1;
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(AlertView.this, position);
                }
            }
        };
        // A null cancel text leaves the dialog with no negative button.
        if (cancel != null) builder.setNegativeButton(cancel, listener);
        if (buttons.size() > 0) builder.setPositiveButton(buttons.get(0), listener);
        if (buttons.size() > 1) builder.setNeutralButton(buttons.get(1), listener);
        dialog = builder.create();
    }

    public void show() {
        dialog.show();
    }
}
