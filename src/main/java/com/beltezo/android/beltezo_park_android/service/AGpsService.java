/*
 * Runs AMap location updates in a bound service that an ongoing notification keeps in the
 * foreground. Binding shows the notification; a client then calls setLocationChangedListener
 * through MyBinder.getService, which replays the last fix and starts the location client.
 * onLocationChanged drops failed or incomplete fixes, stores the rest in lastLocation and passes
 * them to the single listener. Unbinding stops the client and the notification. Because onUnbind
 * returns true, a later bind goes through onRebind, which restarts both using the listener already
 * held.
 */
package com.beltezo.android.beltezo_park_android.service;

import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.beltezo.android.beltezo_park_android.R;
import com.beltezo.android.beltezo_park_android.listener.OnPBLocationChangedListener;
import com.beltezo.android.beltezo_park_android.ui.activity.MainActivity;
import com.beltezo.android.beltezo_park_android.util.PLOG;

/**
 * 后台GPS定位service
 *
 */
public class AGpsService extends Service implements AMapLocationListener {

    private boolean actionStart = false; //是否开始定位

    /**
     * Interval in milliseconds between location requests, passed to setInterval.
     */
    private final static int LOCATION_FREQUENCE = 5000; //MS 定位请求频率

    private MyBinder myBinder = new MyBinder();

    private AMapLocationClient mlocationClient;

    private AMapLocationClientOption mLocationOption;

    private AMapLocationClientOption.AMapLocationMode GPS_SOURCE = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy; //定位来源 高精度

    private OnPBLocationChangedListener locationListener;

    /**
     * Last fix that passed the filter in onLocationChanged; it is null until one arrives.
     */
    private AMapLocation lastLocation;

    /**
     * Service Binder
     */
    public class MyBinder extends Binder{
        public AGpsService getService(){
            return AGpsService.this;
        }

        /**
         * Each startLocation replaces the client and deactivate nulls it, so this can return null,
         * and a kept reference can go stale.
         */
        public AMapLocationClient getLocationClient(){
            return mlocationClient;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        PLOG.w("IBinder gps service");
        startNotification();
        return myBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        PLOG.w("onUnbind gps service");
        deactivate();
        // Returning true makes the system call onRebind, not onBind, on the next bind.
        return true;
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
        PLOG.w("IBinder gps onRebind");
        startNotification();
        // Restarts updates straight away, reusing the listener set before unbinding; a first bind
        // waits for setLocationChangedListener instead.
        startLocation();
    }

    //设置位置监听器
    public void setLocationChangedListener(OnPBLocationChangedListener listener){
        this.locationListener = listener;
        // The listener receives lastLocation at once, which is null before any valid fix, so it
        // must accept null.
        this.locationListener.onLocationChanged(this.lastLocation);
        //开始定位
        startLocation();
    }

    @Override
    public void onCreate() {
        PLOG.w("GpsService ----->onCreate");
        super.onCreate();
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        PLOG.w("GpsService ----->onStartCommand");
        // If the process is killed, the system restarts the service and redelivers the last start
        // intent.
        return START_REDELIVER_INTENT;
    }

    /**
     * 请求定位
     */
    void startLocation(){
        PLOG.w("GpsService ----->requestLocationData");
        // A fresh client and option are built on every call, so each start applies the settings
        // below. The client of an earlier start is stopped and released first.
        if (null != mlocationClient) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = new AMapLocationClient(this);
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置为高精度定位模式
        mLocationOption.setLocationMode(GPS_SOURCE);

        mLocationOption.setInterval(LOCATION_FREQUENCE);

        mLocationOption.setHttpTimeOut(10000);

        mLocationOption.setGpsFirst(true); //自动GPS优先

        // With the cache off, each result comes from a fresh request.
        mLocationOption.setLocationCacheEnable(false);

        mLocationOption.setNeedAddress(true);

        mlocationClient.setLocationOption(mLocationOption);

        mlocationClient.stopLocation();

        mlocationClient.startLocation();
    }

    /**
     * 启动Notification
     */
    void startNotification(){
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(new ComponentName(this,MainActivity.class));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setAutoCancel(true)
                .setContentTitle(getString(R.string.app_name))//设置通知栏标题
                .setContentText("正在运行") //设置通知栏显示内容
                .setContentIntent(pendingIntent) //设置通知栏点击意图
                .setWhen(System.currentTimeMillis());      //设置通知时间
        builder.setTicker(getString(R.string.app_name));
        builder.setOngoing(true);
        // Both branches use the same icon; only Lollipop and later also get the tint color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0   设置小图标
            builder.setSmallIcon(R.mipmap.logo);
            //设置通知的颜色
            builder.setColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }else {
            builder.setSmallIcon(R.mipmap.logo);
        }
        // The same id is used on every call, so a rebind updates the existing notification instead
        // of adding a new one.
        startForeground(273, builder.build());
    }

    private void stopNoticfication(){
        stopForeground(true);
    }

    @Override
    public void onDestroy() {
        PLOG.w("GpsService ----->onDestroy");
        stopNoticfication();
        deactivate();
        super.onDestroy();
    }

    /**
     * 停止定位 位置服务
     */
    public void deactivate() {
        stopNoticfication();
        if (null != mlocationClient) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        // Nulling the field lets a later startLocation skip the cleanup step and makes
        // getLocationClient return null.
        mlocationClient = null;
    }

    /**
     * 位置信息回调
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location == null) {
            return;
        }
        // Logged before filtering, so rejected fixes appear in the log too.
        PLOG.d("location has changed "+location.getLatitude()+"---"+location.getLongitude()+"----"+location.getAccuracy());
        // A fix is kept only with error code 0, latitude above 0 and an accuracy value. Latitude
        // 31.2 with accuracy passes; latitude -33.9 or 0 is dropped.
        if(location==null || location.getErrorCode()!= 0
                ||location.getLatitude()<=0|| !location.hasAccuracy()){
            return;
        }
        this.lastLocation = location;
        if (this.locationListener != null) {
            this.locationListener.onLocationChanged(location);
        }
    }

    /**
     * 发送位置信息
     */
    private void sendLocation(AMapLocation location){
        // Receivers must register with LocalBroadcastManager for action HFX_GPS and read the fix
        // from extra GPS_LOCATION.
        Intent intent = new Intent("HFX_GPS");
        intent.putExtra("GPS_LOCATION",location);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
