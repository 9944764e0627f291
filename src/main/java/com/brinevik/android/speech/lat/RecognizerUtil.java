package com.brinevik.android.speech.lat;

import android.content.Context;

import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;

/**
 * Dictation through the iFlytek recognition dialog; results and errors go to the listener set
 * before start().
 */
public class RecognizerUtil {

    private RecognizerDialog dialog;

    public RecognizerUtil(Context context) {
        dialog = new RecognizerDialog(context);
    }

    public void setRecognizerDialogListener(RecognizerDialogListener listener) {
        dialog.setListener(listener);
    }

    public void start() {
        dialog.show();
    }

    public void onDestroy() {
        dialog.dismiss();
    }
}
