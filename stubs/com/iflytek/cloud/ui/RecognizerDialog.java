// Stand-in for the iFlytek speech SDK's dictation dialog: no speech service is available here, so
// show() answers the listener with a SpeechError on the main thread and recognises nothing.
package com.iflytek.cloud.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.cloud.SpeechError;

public class RecognizerDialog {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RecognizerDialogListener listener;

    public RecognizerDialog(Context context) {
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    public void show() {
        final RecognizerDialogListener l = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onError(new SpeechError("语音识别服务不可用"));
                }
            }
        });
    }

    public void dismiss() {
        handler.removeCallbacksAndMessages(null);
    }
}
