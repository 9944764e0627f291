// Stand-in for the JPush SDK's local notification (accepted, not shown: no push service here).
package cn.jpush.android.data;

public class JPushLocalNotification {
    public void setBuilderId(long id) {
    }

    public void setContent(String content) {
    }

    public void setTitle(String title) {
    }

    public void setNotificationId(long id) {
    }

    public void setBroadcastTime(long time) {
    }
}
