/*
 * A borderless, animated dialog with one action button. The button dismisses the dialog and then
 * notifies an optional listener registered through registerActionListner. The three constructors
 * pass straight through to Dialog.
 */
package com.base.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.View;
import android.view.Window;

import com.base.app.R;

public class PermissionDialog extends Dialog {
    public PermissionDialog(@NonNull Context context) {
        super(context);
    }

    public PermissionDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public PermissionDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public interface PermissionDialogListener {
        void onAction();
    }

    PermissionDialogListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features are requested before super.onCreate and setContentView, because
        // requestFeature must come before content is added.
        Window window = getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.PBDialogAnimation_Window);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permission_layout);
        findViewById(R.id.action_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Dismissing before the listener check means the dialog closes even if no listener
                // was registered.
                PermissionDialog.this.dismiss();
                if (listener != null) {
                    listener.onAction();
                }
            }
        });
    }

    /**
     * Replaces any earlier listener. Passing null turns the callback off.
     */
    public void registerActionListner(PermissionDialogListener listener) {
        this.listener = listener;
    }
}
