/*
 * Handles JPush broadcasts by action. Registration ids, rich-push callbacks and connection changes
 * are only logged. Custom messages are forwarded inside the app as a local JPUSH_MESSAGE
 * broadcast. A tapped notification opens GuideActivity when MainActivity is not in the foreground.
 * Forwarding is throttled through two fields: onReceive stamps time before dispatching, and
 * processCustomMessage compares it with receiverTime, the moment of the last forward.
 */
package com.beltezo.android.beltezo_park_android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.data.JPushLocalNotification;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beltezo.android.beltezo_park_android.ui.activity.GuideActivity;
import com.beltezo.android.beltezo_park_android.ui.activity.MainActivity;

public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "Jiguang";

    /**
     * 消息接收广播
     */
    public static final String JPUSH_MESSAGE = "com.beltezo.android.beltezo_park_android.manager.JPUSH_MESSAGE";

    /**
     * Time of the last forwarded message. It starts at 0, so the first message always passes the
     * one-second check.
     */
    private long receiverTime;

    private long time;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Stamped before dispatch so that processCustomMessage measures the gap from this
        // broadcast.
        time = System.currentTimeMillis();

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            processCustomMessage(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            // received notifications need no handling
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户点击打开了通知");

            if(!MainActivity.isForeground) {
                Intent intent_ = new Intent(context, GuideActivity.class);
                // NEW_TASK is needed to start an activity from a receiver context; CLEAR_TOP
                // removes activities stacked above an existing GuideActivity.
                intent_.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent_);
            }

        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
        } else {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * Each key is read with the getter for its type: the notification id as an int, the connection
     * flag as a boolean, and everything else as a string.
     */
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            }else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)){
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    // forwards the custom message as a local broadcast, at most once per second
    private void processCustomMessage(Context context, Bundle bundle) {
            // Example: with the last forward at 10000 ms, a message at 10600 gives a gap of 600
            // and is dropped; at 11200 the gap is 1200 and it is forwarded.
            if(time - receiverTime < 1000){
                return;
            }
            String message = bundle.getString(JPushInterface.EXTRA_EXTRA);
            Intent msgIntent = new Intent();
            msgIntent.setAction(JPUSH_MESSAGE);
            // The extra must be a JSON object. A message without one is dropped before anything is
            // broadcast.
            if (!JSON.isValidObject(message)) {
                return;
            }
            JSONObject object = JSON.parseObject(message);

            int type = object.getIntValue("type");

            // The raw JSON text is forwarded, not the parsed object.
            msgIntent.putExtra(JPushInterface.EXTRA_EXTRA, message);
            LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
            // Reset only after a real send, so dropped messages do not extend the one-second
            // window.
            receiverTime = System.currentTimeMillis();
    }

    private void showAlert(Context context, String text){
        JPushLocalNotification ln = new JPushLocalNotification();
        ln.setBuilderId(0);
        ln.setContent(text);
        ln.setTitle("消息提醒");
        ln.setNotificationId(11111111);
        // The broadcast time is the current time, so the notification is due at once.
        ln.setBroadcastTime(System.currentTimeMillis());
        JPushInterface.addLocalNotification(context, ln);
    }
}
