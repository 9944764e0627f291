// Stand-in for the JPush push SDK: no push service runs here, so calls are accepted and do nothing.
// The action/extra names only need to match between the receiver and whatever would send them.
package cn.jpush.android.api;

import android.content.Context;

import cn.jpush.android.data.JPushLocalNotification;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "jpush.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "jpush.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "jpush.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "jpush.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "jpush.intent.RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "jpush.intent.CONNECTION";
    public static final String EXTRA_REGISTRATION_ID = "jpush.extra.REGISTRATION_ID";
    public static final String EXTRA_EXTRA = "jpush.extra.EXTRA";
    public static final String EXTRA_CONNECTION_CHANGE = "jpush.extra.CONNECTION_CHANGE";
    public static final String EXTRA_NOTIFICATION_ID = "jpush.extra.NOTIFICATION_ID";

    public static boolean isPushStopped(Context context) {
        return false;
    }

    public static void resumePush(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
    }

    public static void setPushNotificationBuilder(Integer id, BasicPushNotificationBuilder builder) {
    }

    public static void onResume(Context context) {
    }

    public static void addLocalNotification(Context context, JPushLocalNotification notification) {
    }
}
