/*
 * Shows a prepaid-time prompt for one parking lot, holding the lot id, title and plate passed at
 * construction. The time button opens SurplusTimePayActivity with those three values, and the back
 * image dismisses the prompt. setBackShow(false) turns it into a blocking prompt: it cannot be
 * cancelled, the back image is hidden, and a second back press within two seconds exits the whole
 * app.
 */
package com.beltezo.android.beltezo_park_android.ui.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.beltezo.android.beltezo_park_android.R;
import com.beltezo.android.beltezo_park_android.app.Session;
import com.beltezo.android.beltezo_park_android.ui.activity.SurplusTimePayActivity;
import com.beltezo.android.beltezo_park_android.ui.view.CenterTextView;

public class PrepaidTimeDialog extends AlertDialog implements View.OnClickListener {

    private View view;
    private CenterTextView contentText;
    private ImageView dialog_back_image;
    private TextView prepaidTime;
    private TextView titleText;
    private String title;
    private String parkNo;
    private int parkLogId;

    private Context mContext;
    public PrepaidTimeDialog(@NonNull Context context,int parkLogId,String title,String parkNo) {
        super(context);
        mContext=context;
        this.parkLogId=parkLogId;
        this.title=title;
        this.parkNo=parkNo;
        init();
    }
    private void init() {
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_prepaid_time, null);
        titleText = (TextView) view.findViewById(R.id.dialog_title);
        contentText = (CenterTextView) view.findViewById(R.id.dialog_content_text);
        prepaidTime = (TextView) view.findViewById(R.id.dialog_time_btn);
        dialog_back_image = (ImageView) view.findViewById(R.id.dialog_back_image);
        prepaidTime.setOnClickListener(this);
        dialog_back_image.setOnClickListener(this);
        setView(view);
        // On API 21 and later, create() is called during construction so the dialog is built
        // before its first show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            create();
        }
    }
    public void setPrepaidTime(String prepaidTime){
        if (this.prepaidTime == null) return;
        this.prepaidTime.setText(prepaidTime);
    }
    public void setContent(String content, int color) {
        if (this.contentText != null) {
            this.contentText.setText(content);
            this.contentText.setTextColor(color);
            this.contentText.invalidate();
        }
    }

    public void setParkNo(String parkNo){
        this.parkNo=parkNo;
    }

    public void setTitleText(String title) {
        if (this.titleText != null) {
            this.titleText.setText(title);
        }
    }

    /**
     * Cancelability follows isShow; the back-key listener is installed only when isShow is false.
     */
    public void setBackShow(final boolean isShow) {
        if (dialog_back_image != null) {
            setCancelable(isShow);
            if (!isShow) {
                //屏蔽返回按钮
                setOnKeyListener(new OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (isShow) {
                            return false;
                        } else {
                            // Only the key-down of back is consumed; other keys return false and
                            // keep their default handling. Example: with exitTime 0, a press at
                            // 5000 ms gives 5000 > 2000, so the toast shows and exitTime becomes
                            // 5000. A press at 6500 then gives 1500 and exits; a press at 7500
                            // would give 2500 and show the toast again.
                            if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
                                if ((System.currentTimeMillis() - exitTime) > 2000) {

                                    Toast.makeText(mContext, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                                    exitTime = System.currentTimeMillis();
                                } else {
                                    // Closes the session first, then kills this process.
                                    Session.exitApp();
                                    android.os.Process.killProcess(android.os.Process.myPid());
                                    System.exit(0);
                                }
                                return true;
                            }
                            return false;
                        }
                    }
                });
            }
            // INVISIBLE keeps the image's space in the layout, so the dialog keeps its size when
            // the back image is hidden.
            dialog_back_image.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);

        }
    }

    public void showDialog() {

        // Calls show() only when the dialog is not already showing, so repeated calls do nothing
        // extra.
        if (!isShowing()) {
            show();
        }

    }

    public void hideDialog() {
        this.dismiss();
    }


    /**
     * Time of the last back press that showed the exit toast. Starting at 0 means the first press
     * always shows the toast, because the current time is far above 2000 ms.
     */
    private long exitTime = 0;
    @Override
    public void onClick(View v) {
        // The pay screen opens without dismissing this dialog.
        switch (v.getId()) {
            case R.id.dialog_back_image:

                this.dismiss();
                break;
            case R.id.dialog_time_btn:
                Intent intent = new Intent();
                intent.putExtra("PARK_LOT_ID", this.parkLogId);
                intent.putExtra("PARK_TITLE", this.title);
                intent.putExtra("PARK_NUM",this.parkNo);
                intent.setClass(mContext, SurplusTimePayActivity.class);
                mContext.startActivity(intent);

                break;
        }
    }


}
