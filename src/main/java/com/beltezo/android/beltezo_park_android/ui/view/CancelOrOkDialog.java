/*
 * A dialog without a title bar that shows dialog_cancel_or_ok. The cancel button dismisses it. OK
 * calls ok(), which by default only dismisses as well.
 */
package com.beltezo.android.beltezo_park_android.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.beltezo.android.beltezo_park_android.R;

/**
 * Confirm dialog with the roadside-parking notice: cancel dismisses, OK calls ok().
 */
public class CancelOrOkDialog extends Dialog implements View.OnClickListener {

    public CancelOrOkDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_cancel_or_ok);
        findViewById(R.id.cancel_or_ok_cancel).setOnClickListener(this);
        findViewById(R.id.cancel_or_ok_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any click whose id is not the OK button's, here only the cancel button, dismisses the
        // dialog.
        if (v.getId() == R.id.cancel_or_ok_ok) {
            ok();
        } else {
            dismiss();
        }
    }

    /**
     * Overriding ok() changes what OK does; an override that doesn't call dismiss leaves the
     * dialog open.
     */
    public void ok() {
        dismiss();
    }
}
