/*
 * Main map screen of the parking app. It binds a location service, and each location fix triggers
 * a parking search around that point. The search takes lots from the backend, adds AMap POI
 * results within 500 m when the backend returns fewer than 10, draws a marker for each one and
 * highlights the nearest in an info bar. A handler reposts itself every ten seconds to check login
 * validity and the current parking session. The parking session reply switches between the parked,
 * lifting-rod, overdue and countdown panels. The wallet action sheet then sends payment either to
 * PayActivity or to a wallet-pay request.
 */
package com.beltezo.android.beltezo_park_android.ui.activity;

import android.app.Activity;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.base.app.util.AndroidUtil;
import com.base.app.util.NetworkCheckor;
import com.beltezo.android.beltezo_park_android.R;
import com.beltezo.android.beltezo_park_android.app.Session;
import com.beltezo.android.beltezo_park_android.biz.LeftRotBiz;
import com.beltezo.android.beltezo_park_android.biz.OnPostListener;
import com.beltezo.android.beltezo_park_android.biz.SearchParkBiz;
import com.beltezo.android.beltezo_park_android.biz.UserLoginBiz;
import com.beltezo.android.beltezo_park_android.biz.WalletPayBiz;
import com.beltezo.android.beltezo_park_android.biz.impl.LeftRotBizImpl;
import com.beltezo.android.beltezo_park_android.biz.impl.SearchParkBizImpl;
import com.beltezo.android.beltezo_park_android.biz.impl.UserLoginBizImpl;
import com.beltezo.android.beltezo_park_android.biz.impl.WalletPayBizImpl;
import com.beltezo.android.beltezo_park_android.listener.OnPBLocationChangedListener;
import com.beltezo.android.beltezo_park_android.model.db.UserInfo;
import com.beltezo.android.beltezo_park_android.model.post.PostEffective;
import com.beltezo.android.beltezo_park_android.model.post.PostLeftRodModel;
import com.beltezo.android.beltezo_park_android.model.post.PostSearchParkModel;
import com.beltezo.android.beltezo_park_android.model.post.PostWalletPayModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonAlipayUnifiedOrderResult;
import com.beltezo.android.beltezo_park_android.model.receive.JsonEffectiveModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonLeftRodModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonParkStatusModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonPassengerMyWalletRechargeResult;
import com.beltezo.android.beltezo_park_android.model.receive.JsonSearchParkList;
import com.beltezo.android.beltezo_park_android.model.receive.JsonSearchParkModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonSurplusTimeModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonWalletPayModel;
import com.beltezo.android.beltezo_park_android.presenter.ParkStatusPresenter;
import com.beltezo.android.beltezo_park_android.service.AGpsService;
import com.beltezo.android.beltezo_park_android.ui.BaseActivity;
import com.beltezo.android.beltezo_park_android.ui.iview.IParkStatusView;
import com.beltezo.android.beltezo_park_android.ui.view.CancelOrOkDialog;
import com.beltezo.android.beltezo_park_android.ui.view.CircleTransform;
import com.beltezo.android.beltezo_park_android.ui.view.MainMapView;
import com.beltezo.android.beltezo_park_android.ui.view.dialog.ParkCarDialog;
import com.beltezo.android.beltezo_park_android.ui.view.dialog.WalletActionSheetDialog;
import com.beltezo.android.beltezo_park_android.util.BusSharePre;
import com.beltezo.android.beltezo_park_android.util.CommonUtils;
import com.beltezo.android.beltezo_park_android.util.DownTimer;
import com.beltezo.android.beltezo_park_android.util.PLOG;
import com.beltezo.android.beltezo_park_android.util.SPUtil;
import com.beltezo.android.beltezo_park_android.util.TimeUtil;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import org.litepal.crud.DataSupport;

/**
 * 首页交互
 */
public class MainActivity extends BaseActivity<ParkStatusPresenter> implements OnPBLocationChangedListener,
        View.OnClickListener, IParkStatusView,WalletActionSheetDialog.onPayType {
    /**
     * 地图
     */
    private TextureMapView mMapView = null;
    /**
     * Map background container handed to MainMapView together with the map view.
     */
    private RelativeLayout rl_map_bg;
    /**
     * Wrapper around mMapView whose getAmap() is used for every marker and style call; it is built
     * in initView and set to null in onDestroy.
     */
    private MainMapView mainMapView;
    /**
     * 搜索POI BAR
     */
    private RelativeLayout search_poi_bar;
    /**
     * Info-bar texts for the selected parking spot, filled by setMark for the nearest result and
     * by the marker click listener for a tapped one.
     */
    private TextView search_poi_bar_title, search_poi_bar_content, search_distance;
    private ImageView image_location;
    private ImageView iv_user_icon;
    /**
     * Bound by ButterKnife and assigned again in initView with findViewById on the same id; its
     * click opens SearchPoiActivity with the current aoiName.
     */
    @BindView(R.id.tv_location)
    TextView tvLocation;//定位
    /**
     * Intent extra key under which aoiName is sent to SearchPoiActivity.
     */
    public static final String AOI_NAME = "AOI_NAME";
    /**
     * Hidden in onCreate; made visible by the park status reply or by a SEARCH_LIST result whose
     * stored "returntype" is "1", and its click opens carDialog.
     */
    @BindView(R.id.arrive_parking_btn)
    TextView arrive_parking_btn;  //到达停车位按钮
    private TextView search_park_empty_text;

    private LinearLayout search_park_empty_ll;
    /**
     * Parking dialog that receives the selected backend lot's title and id from setMark or a
     * marker click, and the session data from the tv_status click.
     */
    private ParkCarDialog carDialog;
    /**
     * Options for the own-position marker, built in initView and positioned in onLocationChanged
     * only while Session.currentLocation is still null.
     */
    private MarkerOptions markerOption;
    private Marker currentMarker;

    /**
     * Most recent non-null fix delivered by the location service.
     */
    private AMapLocation currentLocation;

    private Future future;

    /**
     * Backend parking search used by searchPark; created in onCreate.
     */
    private SearchParkBiz searchParkBiz;


    /**
     * Has the value 1, the same as SEARCH_POI, so a message with this what value is handled by
     * messageHandler as a move to the current location.
     */
    public static final int GET_LOCATION = 1;
    /**
     * Handled by messageHandler, which expects the loading tip as a String in msg.obj.
     */
    public static final int SHOW_LOADING = 6;
    public static final int HIDE_LOADING = 7;
    public static final int PAY_RETURN = 2;
    /**
     * Static flag that is false after onPause and true after onResume.
     */
    public static boolean isForeground;


    /**
     * Binder服务
     */
    private AGpsService.MyBinder binder;
    /**
     * True once binding has been requested or connected. onResume sets it before calling
     * bindService so that later resumes do not bind again while the connection is pending. unBind
     * and onServiceDisconnected clear it.
     */
    private boolean isBindService = false;

    /**
     * 绑定service
     */
    private void bindService() {
        PLOG.w("mainactivity bindService gps  " + isBindService);
        // BIND_AUTO_CREATE starts AGpsService if it is not already running; the result arrives
        // later in conn.onServiceConnected.
        Intent intent = new Intent(this, AGpsService.class);
        bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }

    /**
     * 解绑service
     */
    private void unBind() {
        PLOG.w("mainactivity unBind gps service " + isBindService);
        // Unbinding is guarded by the flag because unbindService throws IllegalArgumentException
        // for a connection that is not bound.
        if (isBindService) {
            unbindService(conn);
            isBindService = false;
        }
        // Clearing the shared location makes the next fix after a rebind add the own-position
        // marker again.
        Session.currentLocation = null;
    }

    /**
     * service 绑定服务
     */
    private ServiceConnection conn = new ServiceConnection() {

        /**
         * 断开服务
         */
        @Override
        public void onServiceDisconnected(ComponentName name) {
            PLOG.w("mainactivity---->> onServiceDisconnected");
            // Resetting the flag lets the next onResume bind again once network and location are
            // available.
            isBindService = false;
        }

        /**
         * 连接服务
         */
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            PLOG.w("AGpsService---->> onServiceConnected");
            // Keeps the binder so that the image_location click can restart the location client
            // and onLocationChanged can stop it.
            binder = (AGpsService.MyBinder) service;
            // Registers this activity as the receiver of location fixes, which then arrive in
            // onLocationChanged.
            binder.getService().setLocationChangedListener(MainActivity.this);
            isBindService = true;
        }
    };

    /**
     * 控件
     */
    @BindView(R.id.include_parked)
    View include_parked;//启动停车

    /**
     * Panel for a user in a lifting-rod lot; hidden in onCreate and switched against
     * include_parked by the park status reply.
     */
    @BindView(R.id.include_park_car_rot)
    View include_park_car_rot;//停车用户抬杠

    @BindView(R.id.iv_new_message)
    ImageView ivNewMessage;//新消息

    @BindView(R.id.iv_user_icon)
    ImageView ivUserIcon;//用户头像

    /**
     * Status node icon whose background is icon_pay while fees are pending or counting down, and
     * icon_paid in the overdue panel.
     */
    @BindView(R.id.iv2)
    ImageView iv2;

    @BindView(R.id.tv_name_num)
    TextView tv_name_num;//已选停车场内部停车名称

    /**
     * Shows "补缴" or "续费" depending on the surplus time text. Its click opens carDialog as a second
     * recharge, using the session fields from onSurplusTimeSuccess.
     */
    @BindView(R.id.tv_status)
    TextView tv_status;

    @BindView(R.id.start_park_time)
    TextView start_park_time;// 开始停车标题时间

    /**
     * Holds the start time or last payment time with its last three characters removed, for use in
     * the status sentences.
     */
    private String parkingTime;//开始停车时间

    private TextView tv_park_name;//开始停车停车场名称

    private TextView tv_exceed_name;//超时停车停车场名称

    private TextView tv_leave;//离场按钮

    private TextView tv_include_txt;//停车订单提示语

    /**
     * Shown with the normal session panel and hidden by setLeaveInclude when the overdue panel
     * takes its place.
     */
    @BindView(R.id.iv3)
    ImageView iv3;

    private TextView start_park_money;//开始停车金钱

    private TextView start_exceed_money;//超时停车金钱

    /**
     * Overdue fee panel; setLeaveInclude is the only place that makes it visible, and the other
     * status branches hide it.
     */
    @BindView(R.id.include_park_exceed)
    View include_park_exceed;


    /**
     * Navigation target. setMark resets it to the search centre, and only a marker tap moves it to
     * a parking spot; selecting the nearest spot automatically leaves it at the centre.
     */
    private LatLng latLng;//导航目标位置


    long exceedTime;
    long minute2;
    private DownTimer timer;
    /**
     * Parking lot id of the active session, sent in the wallet-pay request.
     */
    private int parkingLotIdPay;
    /**
     * Copy of the session lot id passed to PayActivity as a string.
     */
    private int parking_lot_id;
    private String parkId;
    /**
     * Lot id from the surplus-time reply, handed to carDialog on the tv_status click.
     */
    private int parkLotId;
    /**
     * Surplus time already formatted by TimeUtil.getStopTime; the same text decides between "补缴"
     * and "续费".
     */
    private String surplusTime;
    /**
     * Amount still owed, parsed from waitForFee; a non-numeric value throws NumberFormatException
     * from the status callback.
     */
    private double money;
    /**
     * Session id of the active parking record, passed to both payment paths.
     */
    private String sessionId;
    private int parkingType;
    /**
     * Lot type from the status reply; type 2 makes the arrive button ask for confirmation first.
     */
    private int parkingLotType;
    /**
     * Id of the selected backend lot, used as parkingLotId in the lifting-rod request.
     */
    private int liftLotId;

    /**
     * Login service used by getEffective during each polling round.
     */
    private UserLoginBiz biz;
    /**
     * Payment sheet that calls back into onPay with the chosen pay type.
     */
    private WalletActionSheetDialog sheetDialog;
    private WalletPayBiz walletPayBiz;
    /**
     * Last stored UserInfo row, loaded in onStart and read in onResume for the avatar URL.
     */
    private UserInfo userInfo;
    /**
     * Centre of the last search, passed to the park list screen under "SEARCH_LAT".
     */
    private LatLng latLngSearch;

    @Override
    public ParkStatusPresenter initPresenter() {
        // The wallet-pay service is created here, alongside the presenter, rather than in
        // onCreate.
        walletPayBiz = new WalletPayBizImpl();
        return new ParkStatusPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must come before initView, which registers a click listener on the bound
        // tv_status.
        ButterKnife.bind(this);
        biz = new UserLoginBizImpl();
        searchParkBiz = new SearchParkBizImpl();
        initView(savedInstanceState);
        // Created after initView; both setMark and the click paths expect it to exist.
        carDialog = new ParkCarDialog(this);
        search_poi_bar = (RelativeLayout) findViewById(R.id.search_poi_bar);
        // Both views stay hidden until a search result or a status reply decides what to show.
        search_poi_bar.setVisibility(View.GONE);
        arrive_parking_btn.setVisibility(View.GONE);
        search_poi_bar_title = (TextView) findViewById(R.id.search_poi_bar_title);
        search_poi_bar_content = (TextView) findViewById(R.id.search_poi_bar_content);
        search_distance = (TextView) findViewById(R.id.search_distance);
        search_park_empty_text = (TextView) findViewById(R.id.search_park_empty_text);
        search_park_empty_ll = (LinearLayout) findViewById(R.id.search_park_empty_ll);
        tv_park_name = (TextView) findViewById(R.id.tv_park_name);
        tv_leave = (TextView) findViewById(R.id.tv_leave);
        tv_exceed_name = (TextView) findViewById(R.id.tv_exceed_name);
        start_exceed_money = (TextView) findViewById(R.id.start_exceed_money);
        // 初始化推送
        if (JPushInterface.isPushStopped(Session.mContext)) {
            JPushInterface.resumePush(Session.mContext);
        }
        // Sets the stored mobile number as the push alias, with sequence number 0.
        JPushInterface.setAlias(this,0,BusSharePre.getUserMobile());
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(this);
        // Auto-cancel removes the notification when tapped, and the lights flag enables the
        // indicator light.
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;  //点击后自动消失，并显示呼吸灯
        builder.notificationDefaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;  //铃声、震动与呼吸灯都要
        // Notifications that name builder id 1 use these flags and the default sound, vibration
        // and lights.
        JPushInterface.setPushNotificationBuilder(1, builder);
        include_park_car_rot.setVisibility(View.GONE);
    }

    private void initView(Bundle savedInstanceState) {
        start_park_money = (TextView) findViewById(R.id.start_park_money);
        tv_include_txt = (TextView) findViewById(R.id.tv_include_txt);
        // Builds the payment sheet with the "noWallet" argument and routes its choice to onPay.
        sheetDialog = new WalletActionSheetDialog(this, "noWallet");
        sheetDialog.setOnPayType(this);
        tvLocation = (TextView) findViewById(R.id.tv_location);
        image_location = (ImageView) findViewById(R.id.image_location);
        // The relocate button stays invisible until the first location fix arrives.
        image_location.setVisibility(View.INVISIBLE);
        RelativeLayout search_poi_ll = (RelativeLayout) findViewById(R.id.search_poi_ll);
        rl_map_bg = (RelativeLayout) findViewById(R.id.rl_map_bg);
        mMapView = (TextureMapView) findViewById(R.id.map);
        // The map view must receive the activity's lifecycle calls, starting with onCreate, before
        // the map can be used.
        mMapView.onCreate(savedInstanceState);// 此方法必须重写
        iv_user_icon = (ImageView) findViewById(R.id.iv_user_icon);
        ImageView park_list = (ImageView) findViewById(R.id.park_list);
        iv_user_icon.setOnClickListener(this);
        park_list.setOnClickListener(this);
        tvLocation.setOnClickListener(this);
        tv_status.setOnClickListener(this);
        search_poi_ll.setOnClickListener(this);
        findViewById(R.id.lifting_rod_btn).setOnClickListener(this);
        // MainMapView receives messageHandler so that it can post SHOW_LOADING or SEARCH_POI
        // messages back to this screen.
        mainMapView = new MainMapView(mMapView, rl_map_bg, messageHandler, this);
        runnable = new MyRunnable();
        // Starts the polling loop at once with zero delay; MyRunnable then schedules itself again.
        handler.postDelayed(runnable, 0);
        // 设置自定义的定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // LOCATE mode places the location point once instead of following the user.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        myLocationStyle.strokeColor(Color.TRANSPARENT);// 精度圈边框颜色
        myLocationStyle.radiusFillColor(Color.TRANSPARENT); //自定义填充颜色
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.navi_map_gps);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap); //自定义定位蓝点图标
        myLocationStyle.myLocationIcon(bitmapDescriptor);
        mainMapView.getAmap().clear();// 清空一下
        mainMapView.getAmap().setMyLocationStyle(myLocationStyle);
        // The built-in location dot stays off; the own position is drawn instead as a flat marker
        // from markerOption or searchPark.
        mainMapView.getAmap().setMyLocationEnabled(false); // 不显示定位蓝点
        UiSettings uiSettings = mainMapView.getAmap().getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);  //禁止倾斜手势

        markerOption = new MarkerOptions();
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                .decodeResource(getResources(), R.drawable.navi_map_gps)));
        // A flat marker lies on the map plane and turns with the map.
        markerOption.setFlat(true);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // findLast returns the most recently saved UserInfo row, or null when none exists.
        userInfo = DataSupport.findLast(UserInfo.class);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
        JPushInterface.onResume(this);
        // Status polling and service binding start only when GPS or network location is enabled
        // and a network connection is present; the flag prevents binding more than once.
        if ((AndroidUtil.isGpsOpen(this) || AndroidUtil.isNetGpsOpen(this)) && NetworkCheckor.isNetworkConnected(this)) {
            presenter.getParkStatus();
            if (!isBindService) {
                isBindService = true;
                bindService();
            }
        }
        // Any exception, including one from a null userInfo, is swallowed, and the avatar view
        // keeps whatever it already shows.
        try {
            Picasso.with(this)
              .load(userInfo.getUserHead())
              .fit()
              .transform(new CircleTransform())
              .noFade()
              .error(R.drawable.user_head_image)
              .placeholder(R.drawable.user_head_image) //头像加载
              .into(iv_user_icon);
        } catch (Exception e) {
        }
        // These two requests run on every resume, whatever the location or network state.
        presenter.getParkStatusTime();
        presenter.getSurplusTime();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the service and clears the shared location first.
        unBind();
        if (handler != null) {
            // Removing the callback and nulling the handler stops polling, since MyRunnable
            // returns when handler is null.
            handler.removeCallbacks(runnable);
            handler = null;
        }
        // The map view is destroyed before the reference to its wrapper is dropped.
        mMapView.onDestroy();
        // Cancels any running countdown so that it does not touch views after destruction.
        if (timer != null) {
            timer.cancel();
        }
        BusSharePre.setHasChooseCityHand(false);
        mainMapView = null;
    }

    Handler messageHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            // Normal dispatch runs first; the switch then acts only on SHOW_LOADING and
            // SEARCH_POI, which also covers GET_LOCATION because it has the same value.
            super.dispatchMessage(msg);
            switch (msg.what) {
                case SHOW_LOADING:
                    String loadingTip = (String) msg.obj;
                    showLoading(loadingTip, true);
                    break;
                case SEARCH_POI:
                    mainMapView.moveToCurrentLocation();
                    break;
            }
        }
    };


    /**
     * 定位成功后回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        // A null fix is ignored, and any loading indicator stays visible.
        if (location != null) {
            currentLocation = location;
            // The POI name of the fix becomes the title passed to the search and park list
            // screens.
            aoiName = location.getPoiName();
            hideLoading();
            // Session.currentCity is the origin for every distance shown in the info bar, so it
            // must be updated before searchPark runs.
            Session.currentCity.setLatitude(location.getLatitude());
            Session.currentCity.setAoiName(location.getPoiName());
            Session.currentCity.setLongitude(location.getLongitude());
            Session.currentCity.setCityCode(location.getCityCode());
            Session.currentCity.setCityName(location.getCity());
            // The own marker is added only on the first fix after start or unBind. searchPark
            // clears the map and draws its own marker right after this, in any case.
            if (Session.currentLocation == null) {
                markerOption.position(new LatLng(Session.currentCity.getLatitude(), Session.currentCity.getLongitude()));
                markerOption.anchor(0.5f, 0.5f);
                mainMapView.getAmap().addMarker(markerOption).showInfoWindow();

            }
            Session.currentLocation = location;
            if (binder == null) {
            } else {
                // The location client is stopped after each fix, so a new fix comes only from the
                // image_location click.
                binder.getLocationClient().stopLocation();
            }

            double lat = Session.currentCity.latitude;
            image_location.setVisibility(View.VISIBLE);
            showLoading("搜索周边停车场", true);
            // Searches around the new shared location, which was set just above.
            searchPark(Session.currentLocation.getLatitude(), Session.currentLocation.getLongitude());
        }
    }

    private MyRunnable runnable;
    /**
     * Handles the polling message 100 by checking login validity and then park status. It returns
     * false, so the message is not treated as consumed.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            int what = msg.what;
            if (what == 100) {
                getEffective();
                presenter.getParkStatus();
            }
            return false;
        }
    });

    /**
     * 每10秒触发一次登录状态与停车状态的查询
     */
    class MyRunnable implements Runnable {

        @Override
        public void run() {
            // Stops the loop once onDestroy or a forced logout has cleared the handler.
            if (handler == null)
                return;
            handler.sendEmptyMessage(100);
            handler.postDelayed(runnable, 10000);
        }
    }

    /**
     * 搜索POI
     *
     * @param latitude
     * @param longitude
     */
    private void searchPark(final double latitude, final double longitude) {
        mainMapView.moveMap(new LatLng(latitude, longitude), 16);
        latLngSearch = new LatLng(latitude, longitude);
        final PostSearchParkModel post = new PostSearchParkModel();
        post.datas.pageNum = 1;
        post.datas.pageSize = 10;
        post.datas.type = 0;
        post.datas.lat = latitude;
        post.datas.lng = longitude;
        post.sign();

        // 设置路边停车，位置移动至起点
        mainMapView.getAmap().clear();
        MarkerOptions options = new MarkerOptions();
        options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.navi_map_gps)));
        options.setFlat(true);
        options.position(new LatLng(latitude, longitude));
        mainMapView.getAmap().addMarker(options).showInfoWindow();

        searchParkBiz.searchPark(post, new OnPostListener<JsonSearchParkModel>() {
            @Override
            public void onSuccess(final JsonSearchParkModel result) {
                final List<Object> objectList = new ArrayList<>();
                if (result.results.parkingLots.size() == 10) {
                    hideLoading();
                    objectList.addAll(result.results.parkingLots);
                    setMark(objectList, latitude, longitude);
                } else {
                    PoiSearch.Query query = new PoiSearch.Query("", "Parking Lot", "");
                    query.setPageSize(10);// 设置每页最多返回多少条poiitem
                    query.setPageNum(1);// 设置查第一页
                    PoiSearch poiSearch = new PoiSearch(MainActivity.this, query);
                    poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 500));
                    poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                        @Override
                        public void onPoiSearched(PoiResult poiResult, int i) {
                            hideLoading();
                            // 1000 is AMap's success code. On any other code, or a null result,
                            // only the backend lots are drawn.
                            if (i == 1000 && poiResult != null) {
                                objectList.addAll(poiResult.getPois());
                            }
                            objectList.addAll(result.results.parkingLots);
                            setMark(objectList, latitude, longitude);
                        }

                        @Override
                        public void onPoiItemSearched(PoiItem poiItem, int i) {

                        }
                    });
                    poiSearch.searchPOIAsyn();
                }
            }

            @Override
            public void onFailue(String error) {
            }
        });
    }

    /**
     * Index in objectList of the nearest result found so far in setMark.
     */
    private int marketPosition = 0;
    private int marketPositionEqs = -1;
    /**
     * Smallest distance seen so far in metres; starting at Double.MAX_VALUE lets the first result
     * always win.
     */
    private double marketDistance = Double.MAX_VALUE;

    /**
     * 标注Mark
     */
    private void setMark(final List<Object> objectList, double latitude, double longitude) {
        marketPosition = 0;
        marketPositionEqs = 0;
        marketDistance = Double.MAX_VALUE;

        // Resets the navigation target to the search centre before any selection is made.
        latLng = new LatLng(latitude, longitude);

        if (objectList.size() == 0) {
            search_poi_bar.setVisibility(View.GONE);
        } else {
            search_poi_bar.setVisibility(View.VISIBLE);
        }
        final List<Marker> parkMarkers = new ArrayList<>();
        for (int i = 0; i < objectList.size(); i++) {
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.draggable(false);
            // The title holds the list index as text; the click listener parses it back with
            // Integer.parseInt.
            markerOption.title(i + "");
            if (objectList.get(i) instanceof PoiItem) {
                PoiItem item = (PoiItem) objectList.get(i);
                markerOption.position(new LatLng(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude()));
            } else if (objectList.get(i) instanceof JsonSearchParkList) {
                JsonSearchParkList item = (JsonSearchParkList) objectList.get(i);
                markerOption.position(new LatLng(item.lat, item.lng));
            }
            markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                    .decodeResource(getResources(), R.drawable.search_park_icon)));
            markerOption.setFlat(true);
            // parkMarkers keeps the same order as objectList, so an index into one also addresses
            // the other.
            parkMarkers.add(mainMapView.getAmap().addMarker(markerOption));
            // 当选中某一Mark，触发筛选操作
            AMap.OnMarkerClickListener listener = new AMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    // Markers without a title, such as the own-position marker, are ignored, and
                    // returning true consumes the tap.
                    if (TextUtils.isEmpty(marker.getTitle()))
                        return true;
                    // Gives the tapped marker the selected icon and resets every other titled
                    // on-screen marker to the normal icon.
                    for (int i = 0; i < mainMapView.getAmap().getMapScreenMarkers().size(); i++) {
                        Marker marker1 = mainMapView.getAmap().getMapScreenMarkers().get(i);
                        if (!TextUtils.isEmpty(marker1.getTitle()))
                            if (marker1.getTitle().equals(marker.getTitle())) {
                                marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                                        .decodeResource(getResources(), R.drawable.search_park_poi_select)));
                            } else {
                                marker1.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                                        .decodeResource(getResources(), R.drawable.search_park_icon)));
                            }
                    }

                    // POI results have no lot id, so the residual-count row and the lifting-rod
                    // button are hidden for them.
                    if (objectList.get(Integer.parseInt(marker.getTitle())) instanceof PoiItem) {
                        PoiItem item = (PoiItem) objectList.get(Integer.parseInt(marker.getTitle()));
                        search_poi_bar.setVisibility(View.VISIBLE);
                        search_poi_bar_title.setText(item.getTitle());
                        search_poi_bar_content.setText(item.getSnippet());
                        search_park_empty_ll.setVisibility(View.GONE);
                        findViewById(R.id.lifting_rod_btn).setVisibility(View.GONE);
                        search_poi_bar_content.setText(item.getSnippet());
                        double distance = AMapUtils.calculateLineDistance(new LatLng(item.getLatLonPoint().getLatitude(), item.getLatLonPoint()
                                .getLongitude()), new LatLng(Session.currentCity.getLatitude(), Session.currentCity.getLongitude()));
                        // Distances above 1000 m are shown in kilometres. For example, 1500 m
                        // becomes 1500 / 1000.00 = 1.5, formatted by CommonUtils.moneyFormat with
                        // a "km" suffix.
                        if (distance > 1000) {
                            search_distance.setText(CommonUtils.moneyFormat((distance / 1000.00)) + "km");
                        } else {
                            search_distance.setText(CommonUtils.moneyFormat(distance) + "m");
                        }
                        latLng = new LatLng(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude());
                    } else if (objectList.get(Integer.parseInt(marker.getTitle())) instanceof JsonSearchParkList) {
                        JsonSearchParkList item = (JsonSearchParkList) objectList.get(Integer.parseInt(marker.getTitle()));
                        search_poi_bar.setVisibility(View.VISIBLE);
                        search_park_empty_ll.setVisibility(View.VISIBLE);
                        carDialog.setTitleText(item.name);
                        search_park_empty_text.setText("" + item.residualParkingCount);
                        search_poi_bar_title.setText(item.name);
                        search_poi_bar_content.setText(item.detail);
                        double distance = AMapUtils.calculateLineDistance(new LatLng(item.lat, item.lng), new LatLng(
                                Session.currentCity.getLatitude(), Session.currentCity.getLongitude()));
                        if (distance > 1000) {
                            search_distance.setText(CommonUtils.moneyFormat((distance / 1000.00)) + "km");
                        } else {
                            search_distance.setText(CommonUtils.moneyFormat(distance) + "m");
                        }
                        carDialog.setPardId(item.parkingLotId);
                        liftLotId = item.parkingLotId;
                        findViewById(R.id.lifting_rod_btn).setVisibility(item.type == 2 ? View.VISIBLE : View.GONE);
                        latLng = new LatLng(item.lat, item.lng);
                    }
                    return true;
                }
            };
            mainMapView.getAmap().setOnMarkerClickListener(listener);

            // 筛选最近Mark
            if (objectList.get(i) instanceof PoiItem) {
                PoiItem item = (PoiItem) objectList.get(i);
                double distance = AMapUtils.calculateLineDistance(new LatLng(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude()),
                        new LatLng(latitude, longitude));
                // The test uses <=, so ties go to the later index. Distances of 300, 200 and 200 m
                // select index 2.
                if (distance <= marketDistance) {
                    marketDistance = distance;
                    marketPosition = i;
                }
            } else if (objectList.get(i) instanceof JsonSearchParkList) {
                JsonSearchParkList item = (JsonSearchParkList) objectList.get(i);
                double distance = AMapUtils.calculateLineDistance(new LatLng(item.lat, item.lng), new LatLng(latitude, longitude));
                if (distance <= marketDistance) {
                    marketDistance = distance;
                    marketPosition = i;
                }
            }

            // 标注最近Marker
            if (i == objectList.size() - 1) {
                Object obj = objectList.get(marketPosition);
                // The markers added above, not the on-screen ones: the nearest may lie off screen.
                Marker marker = parkMarkers.get(marketPosition);
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                      .decodeResource(getResources(), R.drawable.search_park_poi_select)));

                if (obj instanceof PoiItem) {
                    PoiItem item = (PoiItem) obj;
                    search_poi_bar.setVisibility(View.VISIBLE);
                    search_poi_bar_title.setText(item.getTitle());
                    search_poi_bar_content.setText(item.getSnippet());
                    search_park_empty_ll.setVisibility(View.GONE);
                    findViewById(R.id.lifting_rod_btn).setVisibility(View.GONE);
                    marker.setTitle(marketPosition + "");
                    search_poi_bar_content.setText(item.getSnippet());
                    double distance = AMapUtils.calculateLineDistance(new LatLng(item.getLatLonPoint().getLatitude(), item.getLatLonPoint()
                            .getLongitude()), new LatLng(Session.currentCity.getLatitude(), Session.currentCity.getLongitude()));
                    if (distance > 1000) {
                        search_distance.setText(CommonUtils.moneyFormat((distance / 1000.00)) + "km");
                    } else {
                        search_distance.setText(CommonUtils.moneyFormat(distance) + "m");
                    }
                } else if (obj instanceof JsonSearchParkList) {
                    JsonSearchParkList item = (JsonSearchParkList) obj;
                    search_poi_bar.setVisibility(View.VISIBLE);
                    // Unlike a tap on the same lot, which always shows the residual count,
                    // automatic selection hides it for type 2 lots.
                    if (item.type == 2) {
                        search_park_empty_ll.setVisibility(View.GONE);
                    } else {
                        search_park_empty_ll.setVisibility(View.VISIBLE);
                    }
                    marker.setTitle(marketPosition + "");
                    carDialog.setTitleText(item.name);
                    search_park_empty_text.setText("" + item.residualParkingCount);
                    search_poi_bar_title.setText(item.name);
                    search_poi_bar_content.setText(item.detail);
                    double distance = AMapUtils.calculateLineDistance(new LatLng(item.lat, item.lng), new LatLng(
                            Session.currentCity.getLatitude(), Session.currentCity.getLongitude()));
                    if (distance > 1000) {
                        search_distance.setText(CommonUtils.moneyFormat((distance / 1000.00)) + "km");
                    } else {
                        search_distance.setText(CommonUtils.moneyFormat(distance) + "m");
                    }
                    carDialog.setPardId(item.parkingLotId);
                    liftLotId = item.parkingLotId;
                    findViewById(R.id.lifting_rod_btn).setVisibility(item.type == 2 ? View.VISIBLE : View.GONE);
                }
            }

        }
    }

    /**
     * POI name of the latest fix, sent to the search and park list screens.
     */
    private String aoiName = "";
    private String parkingName = "";//开始停车停车场名称
    /**
     * Request codes for the search screens; SEARCH_POI is also a messageHandler message code.
     */
    public static final int SEARCH_POI = 1;  //回调值
    public static final int SEARCH_LIST = 2;  //回调值
    /**
     * Set to true when the countdown ends with no fee owed, and reset when a new countdown starts.
     */
    boolean isHide = false;
    /**
     * Controls the countdown launch from onSuccess. It starts at 0 and becomes 1 once a countdown
     * is started, which blocks further starts on later polls. A countdown that finishes with no
     * fee sets it to 2, an even value, so a later poll can start one again. Each value is also
     * stored under "cutdown".
     */
    private int cutdown = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the PayActivity launch from onPay, and result code 4 is the reply that
        // refreshes the countdown and closes the payment sheet.
        if (requestCode == 1 && resultCode == 4) {
            presenter.getParkStatusTime();
            sheetDialog.dismiss();
        }
        // 当回调为OK时
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SEARCH_POI) {
                // 取出Intent的搜索经纬度
                double searchLat = data.getDoubleExtra(SearchActivity.SEARCH_LAT, 0);
                double searchLng = data.getDoubleExtra(SearchActivity.SEARCH_LNG, 0);
                // 如果获取到的经纬度不为空时，启动新的搜索
                if (searchLat != 0 && searchLng != 0) {
                    showLoading("搜索周边停车场", true);
                    searchPark(searchLat, searchLng);
                    latLngSearch = new LatLng(searchLat, searchLng);
                }
            }
            if (requestCode == SEARCH_LIST) {
                // 取出Intent的搜索经纬度
                double searchLat = data.getDoubleExtra("SEARCH_LAT", 0);
                double searchLng = data.getDoubleExtra("SEARCH_LNG", 0);
                // A stored "returntype" of "1" switches to the arriving state: surplus time is
                // requested, the arrive button is shown and the chosen lot name is kept.
                if (SPUtil.getString(this, "returntype").equals("1")) {
                    //界面变为停车界面
                    presenter.getSurplusTime();
                    arrive_parking_btn.setVisibility(View.VISIBLE);
                    parkingName = data.getStringExtra("parkingName");
                } else {
                    arrive_parking_btn.setVisibility(View.GONE);
                }

                // 如果获取到的经纬度不为空时，启动新的搜索
                if (searchLat != 0 && searchLng != 0) {
                    showLoading("搜索周边停车场", true);
                    searchPark(searchLat, searchLng);
                    latLngSearch = new LatLng(searchLat, searchLng);
                }
            }
        }
    }

    @Override
    @OnClick({R.id.iv_user_icon, R.id.search_poi_ll, R.id.park_list, R.id.iv_new_message,
              R.id.arrive_parking_btn,
              R.id.image_location, R.id.navigation_btn,
              R.id.tv_leave})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_user_icon:
                startActivity(new Intent(this, UserActivity.class));
                break;
            case R.id.tv_location:
                startActivity(new Intent(this, SearchPoiActivity.class).putExtra(AOI_NAME, aoiName));
                break;
            case R.id.search_poi_ll:
                //启动搜索界面
                startActivityForResult(new Intent(this, SearchActivity.class), SEARCH_POI);
                break;
            case R.id.park_list:
                //启动搜索界面（带回调值）
                Intent intent = new Intent(MainActivity.this, SearchParkListActivity.class);
                intent.putExtra("PARK_TITLE", aoiName);
                // The search centre is sent as a LatLng under the key "SEARCH_LAT", while the
                // search screens return plain doubles under the same key name.
                intent.putExtra("SEARCH_LAT", latLngSearch);
                intent.putExtra("cityCode", Session.currentCity.cityCode);
                startActivityForResult(intent, SEARCH_LIST);
                break;
            case R.id.iv_new_message:
                // An empty stored user id sends the user to login instead of the message list.
                if (TextUtils.isEmpty(BusSharePre.getUserId())) {
                    login();
                } else {
                    startActivity(new Intent(this, MessageActivity.class));
                }
                break;
            case R.id.lifting_rod_btn://抬杠按钮
                showLoading("加载中", true);
                LeftRotBiz biz = new LeftRotBizImpl();
                final PostLeftRodModel model = new PostLeftRodModel();
                // The request names the current passenger and the lot last selected on the map. On
                // success, ParkCarRotActivity opens with the name, time and session returned by
                // the server.
                model.datas.passengerId = BusSharePre.getUserId();
                model.datas.parkingLotId = liftLotId;
                model.sign();
                biz.onLeftRot(model, new OnPostListener<JsonLeftRodModel>() {
                    @Override
                    public void onSuccess(JsonLeftRodModel result) {
                        hideLoading();
                        // Both flags are set before ParkCarRotActivity opens. onResume resets
                        // isForeground to true when this screen returns.
                        MainActivity.isForeground = true;
                        BusSharePre.setIsParkCar(true);
                        Intent intent = new Intent();
                        intent.setClass(MainActivity.this, ParkCarRotActivity.class);
                        intent.putExtra("parkingName", result.results.parkingName);
                        intent.putExtra("parkingTime", result.results.parkingTime);
                        intent.putExtra("sessionId", result.results.sessionId);
                        startActivity(intent);
                    }

                    @Override
                    public void onFailue(String error) {
                        hideLoading();
                        showToast(error);
                    }
                });

                break;
           case R.id.image_location:
                // Restarts the location client, which onLocationChanged stops again after the next
                // fix; nothing happens before the service has connected.
                if (binder != null) {
                    showLoading("定位中", true);
                    binder.getLocationClient().startLocation();
                }
                break;
            case R.id.navigation_btn:
                //导航
                if (latLng == null) {
                    return;
                }
                Intent navigation = new Intent();
                navigation.setClass(this, ParkNavigationActivity.class);
                navigation.putExtra(ParkNavigationActivity.LATLNG, latLng);
                startActivity(navigation);
                break;
            case R.id.arrive_parking_btn:
                //已到停车场
                if (parkingLotType == 2) {//路侧停车场增加特殊提示
                    CancelOrOkDialog cancelOrOkDialog = new CancelOrOkDialog(this) {
                        @Override
                        public void ok() {
                            super.ok();
                            carDialog.showDialog();
                            dismiss();
                        }
                    };
                    cancelOrOkDialog.show();
                } else {
                    carDialog.showDialog();
                }
                break;
            case R.id.tv_leave://离场
                // A click that TimeUtil.isFastClick reports as too quick is ignored, so the sheet
                // is not opened twice.
                if (TimeUtil.isFastClick()) {
                    ;
                } else {
                    // The sheet shows the amount parsed from the last status reply.
                    sheetDialog.setPayMoney(money);
                    sheetDialog.show();
                }
                break;
            case R.id.tv_status:
                // Opens carDialog as a second recharge using the session fields from
                // onSurplusTimeSuccess.
                carDialog.setSecondRecharge(true);
                carDialog.setParkName(parkingName);
                carDialog.setParkId(parkId);
                carDialog.setSurplusTime(surplusTime);
                carDialog.setParkLotId(parkLotId);
                carDialog.showDialog();
                break;

        }
    }



    /**
     * Time of the last back press that showed the exit hint; 0 makes the first press always show
     * the hint.
     */
    private long exitTime = 0;

    /**
     * 再按一次退出
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT)
                  .show();
                exitTime = System.currentTimeMillis();
            } else {
                Session.exitApp();
                System.exit(0);
                android.os.Process.killProcess(android.os.Process.myPid());
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSuccess(JsonParkStatusModel result) {
        Log.e("@@@@@@@", "" + result.success);
        if (!result.success) {
            // Message code 21020 stops polling, deletes the stored user and opens LoginActivity in
            // a cleared task with the code as an extra.
            if (result.msgCode == 21020) {
                if (handler != null) {
                    handler.removeCallbacks(runnable);
                    handler = null;
                }
                DataSupport.deleteAll(UserInfo.class);
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("LoginActivity", result.msgCode);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                          Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                showToast("您的账号已在别处登录");
                return;
            }
        }
        if (result.success && result.results != null) {
            // The lot type is stored even when there is no active session.
            parkingLotType = result.results.parkingLotType;
            //如果停车场id不为0
            if (result.results.parkingLotId != 0) {
                parkingLotIdPay = result.results.parkingLotId;
                parking_lot_id = parkingLotIdPay;
                money = Double.parseDouble(result.results.waitForFee);
                sessionId = result.results.sessionId;
                parkingType = result.results.parkingType;
                if (result.results.parkingType == 0) {//不需要抬杠就不显示抬杠界面
                    arrive_parking_btn.setVisibility(View.GONE);
                } else {//需要抬杠就执行下面操作
                    arrive_parking_btn.setVisibility(View.VISIBLE);
                }
            } else {
                arrive_parking_btn.setVisibility(View.VISIBLE);
            }
        }
        if (result.success && result.results != null) {//添加已停车页面显隐
            // No stay: both stay bars are hidden, and the parked/lifting view switch below is skipped.
            if (result.results.parkingLotId == 0) {
                include_parked.setVisibility(View.GONE);
                include_park_car_rot.setVisibility(View.GONE);
                return;
            } else {
                include_park_car_rot.setVisibility(View.VISIBLE);
/**
 * 开始停车报道页面整个界面
 */
                parkingName = result.results.parkingName;
                parkingTime = result.results.startTime;
                // Removes the last three characters of the start time before building the
                // sentences.
                parkingTime = parkingTime.substring(0, parkingTime.length() - 3);
/**
 * 开始停车报道包括的其他按钮
 */
                tv_park_name.setText(parkingName);
                start_park_money.setText(result.results.waitForFee);
                String shouldfee = result.results.shouldFee;
                String waitforfee = result.results.waitForFee;
                final long restTime = System.currentTimeMillis();
                long mTime;
                // The free-exit deadline is the last payment time plus leavingTime minutes. For
                // example, a leavingTime of "15" adds 15 × 60 × 1000 = 900000 ms. A parse failure
                // leaves the deadline at 0, which counts as already passed.
                try {
                    mTime = TimeUtil.dateToStamp(result.results.lastPayTime)
                              + Long.parseLong(result.results.leavingTime) * 60 * 1000;
                } catch (Exception e) {
                    mTime = 0;
                    e.printStackTrace();
                }
                // The branches are tested in order, and only the first match applies: nothing due;
                // due equals pending; pending above zero (overdue panel); deadline passed; or
                // deadline not reached with nothing pending (countdown). The fee comparisons are
                // exact string matches against "0.00".
                if (shouldfee.equals("0.00")) {
// 应支付金额为0
                    iv3.setVisibility(View.VISIBLE);
                    tv_park_name.setVisibility(View.VISIBLE);
                    include_park_exceed.setVisibility(View.GONE);
                    tv_leave.setVisibility(View.GONE);
                    String include_txt = "您的车辆于" + parkingTime + "开始已停车" + result.results.parkingTime + "分";
                    tv_include_txt.setText(include_txt);
                } else if (shouldfee.equals(waitforfee)) {
// 应支付金额为已计费金额
                    tv_leave.setClickable(true);
                    start_park_money.setTextColor(getResources().getColor(R.color.font_black));
                    iv2.setBackground(getResources().getDrawable(R.drawable.icon_pay));
                    String include_txt = "您的车辆于" + parkingTime + "开始已停车" + result.results.parkingTime + "分";
                    tv_leave.setBackground(getResources().getDrawable(R.drawable.button_pay_leave));
                    tv_leave.setVisibility(View.VISIBLE);
                    tv_leave.setText("");
                    iv3.setVisibility(View.VISIBLE);
                    tv_park_name.setVisibility(View.VISIBLE);
                    include_park_exceed.setVisibility(View.GONE);
                    tv_include_txt.setText(include_txt);
                } else if (Double.parseDouble(waitforfee) > 0) {
                    setLeaveInclude(result);
                } else if (mTime - restTime <= 0) {
//未支付，且超时计费
                    tv_leave.setTextColor(getResources().getColor(R.color.white));
                    String exceedTimeText = TimeUtil.formatTime2(-(mTime - restTime));
                    exceedTimeText = cutZeroMinute(exceedTimeText);
                    start_park_money.setTextColor(getResources().getColor(R.color.font_black));
                    iv2.setBackground(getResources().getDrawable(R.drawable.icon_pay));
                    String includeExpireTxt = result.results.lastPayTime;
                    String include_txt = "您的车辆于" + includeExpireTxt + "缴费" + "，超时" + exceedTimeText;
                    tv_include_txt.setText(include_txt);
                    if (!result.results.waitForFee.equals("0.00")) {
                        tv_leave.setVisibility(View.VISIBLE);
                    } else {

                        tv_leave.setVisibility(View.GONE);
                    }

                } else if ((mTime - restTime > 0 && waitforfee.equals("0.00")) &&
                              (cutdown == 0 || cutdown % 2 == 0)) {
//倒计时圈圈只投放一次
                    setDownCount(result);//倒计时,界面显示圆圈
                    cutdown = 1;
                    SPUtil.put(this, "cutdown", cutdown);
                }
            }
            if (result.success && result.results != null) {

                // An empty parkingNo broadcasts LEAVE_CAR with the status results before the
                // panels are switched.
                if (TextUtils.isEmpty(result.results.parkingNo)) {
                    sendBroadcast(new Intent(ParkCarActivity.LEAVE_CAR).putExtra("isPark", true).putExtra("ParkStatusResults", result.results));
                }
                // A user not flagged as parked in a lot and holding no parking number sees the
                // lifting-rod panel. Otherwise the parked panel is shown and the surplus time is
                // requested to fill it.
                if (!BusSharePre.isParkCar() && TextUtils.isEmpty(result.results.parkingNo)) {
                    include_parked.setVisibility(View.GONE);
                    include_park_car_rot.setVisibility(View.VISIBLE);
                } else {
                    include_parked.setVisibility(View.VISIBLE);
                    include_park_car_rot.setVisibility(View.GONE);
                    presenter.getSurplusTime();
                }
            }

        }
    }

    @Override
    public void onSuccessTime(JsonParkStatusModel result) {
        if (result.success && result.results != null) {
            setDownCount(result);//倒计时,界面显示圆圈
        }
    }

    @Override
    public void showLoading(String loadingTip) {
        // Single-argument form required by the view interface; it passes false as the second
        // argument of the base showLoading.
        showLoading(loadingTip, false);
    }

    @Override
    public void onError() {
        hideLoading();
    }

    /**
     * Polled with the park status every ten seconds. Code 21020 forces a logout with a toast and
     * no extra. Code 21021 forces a logout without a toast and passes the code to LoginActivity.
     * Both stop polling and delete the stored user first. Other failures and request errors leave
     * the screen as it is.
     */
    public void getEffective() {
        final PostEffective postEffective = new PostEffective();
        postEffective.datas.passengerId = BusSharePre.getUserId();
        postEffective.sign();
        biz.getEffective(postEffective, new OnPostListener<JsonEffectiveModel>() {
            @Override
            public void onSuccess(JsonEffectiveModel result) {
                if (!result.success) {
                    if (result.msgCode == 21020) {
                        if (handler != null) {
                            handler.removeCallbacks(runnable);
                            handler = null;
                        }
                        DataSupport.deleteAll(UserInfo.class);
                        Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                          Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        showToast("您的账号已在别处登录");
                        return;
                    }
                }
                if (!result.success) {
                    if (result.msgCode == 21021) {
                        if (handler != null) {
                            handler.removeCallbacks(runnable);
                            handler = null;
                        }
                        DataSupport.deleteAll(UserInfo.class);
                        Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                        intent.putExtra("LoginActivity", result.msgCode);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                          Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        return;
                    }
                }

            }

            @Override
            public void onFailue(String error) {

            }
        });
    }

    @Override
    public void onPay(int payType) {
        // Pay type 1 opens PayActivity with request code 1, which onActivityResult matches with
        // result code 4. Any other type pays directly from the wallet with the stored lot and
        // session.
        if (payType == 1) {
            Intent intent = new Intent(this, PayActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("money", money + "");
            bundle.putString("parking_lot_id", parking_lot_id + "");
            bundle.putString("sessionId", sessionId);
            bundle.putInt("parkingType", parkingType);
            intent.putExtras(bundle);

            startActivityForResult(intent, 1);
        } else {
            showLoading("支付中", false);
            final PostWalletPayModel post = new PostWalletPayModel();
            post.datas.parkingLotId = parkingLotIdPay;
            post.datas.sessionId = sessionId;
            post.datas.passengerId = BusSharePre.getUserId();
            post.sign();
            walletPayBiz.onWalletPay(post, new OnPostListener<JsonWalletPayModel>() {
                @Override
                public void onSuccess(JsonWalletPayModel result) {
                    // The callback does nothing once the activity is finishing, so it does not
                    // touch views that are going away.
                    if (MainActivity.this.isFinishing())
                        return;
                    paySuccess();
                }

                @Override
                public void onFailue(String error) {
                    if (MainActivity.this.isFinishing())
                        return;
                    hideLoading();
                    showToast(error);
                }
            });
        }
    }

    public void paySuccess() {
        // Clearing the parked flag affects the next status reply, which chooses the panel from it.
        BusSharePre.setIsParkCar(false);
        showToast("支付成功");
    }

    /**
     * Shortens a duration string from TimeUtil.formatTime2. A string containing "时0分" loses its
     * last two characters, so "2时0分" becomes "2时". "0分", and a string starting with "0" that
     * contains "0分", become "1分". Anything else is cut after the first "分", so "10分" stays "10分".
     * A string without "分" gives an empty string.
     */
    private String cutZeroMinute(String exitTime1) {
        if (exitTime1.contains("时0分")) {
            return exitTime1.substring(0, exitTime1.length() - 2);
        } else if (exitTime1.equals("0分")) {
            return "1分";
        } else if (exitTime1.contains("0分") && exitTime1.indexOf("0") == 0) {
            return "1分";
        } else {
            return exitTime1.substring(0, exitTime1.indexOf("分") + 1);
        }

    }

    /**
     * 启动路侧停车倒计时
     */
    private void setDownCount(final JsonParkStatusModel result) {
        // Runs only when shouldFee is not the exact string "0.00". Each call builds a new
        // DownTimer in place of the last one, and both onSuccess and onSuccessTime can call it.
        if (!result.results.shouldFee.equals("0.00")) {
            //当前时间
            long leaveMills = System.currentTimeMillis();
            // Stays 0 if parsing fails, which makes remainTime negative and sends control to the
            // early status refresh.
            long mTime = 0;
            try {
                long startMills = TimeUtil.dateToStamp(result.results.lastPayTime);
                Log.e("lastPayTime", result.results.lastPayTime);
                mTime = TimeUtil.dateToStamp(result.results.lastPayTime)
                          + Long.parseLong(result.results.leavingTime) * 60 * 1000;
                Log.e("newlast", TimeUtil.stampToDate(mTime + ""));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Time left before free exit ends. For example, a last payment at 10:00 with a
            // leavingTime of 15 and a current time of 10:05 gives 600000 ms.
            long remainTime = mTime - leaveMills; //获得时间戳  判断下是否大于0
            Log.e("exceedTime2", remainTime + "");
            Log.e("leavingtime", result.results.leavingTime + "");
            Log.e("waitforfee", result.results.waitForFee + "");
            //上次支付时间 + 剩余免费时长- 本地系统时间
            if (remainTime < 0) {
                presenter.getParkStatus();
                return;
            }
            iv2.setBackground(getResources().getDrawable(R.drawable.icon_pay));//节点
            tv_leave.setBackground(getResources().getDrawable(R.drawable.button_pay_nodata));
            // The leave button cannot be pressed while the countdown is running.
            tv_leave.setClickable(false);

            include_park_exceed.setVisibility(View.GONE);
            iv3.setVisibility(View.VISIBLE);

            start_park_money.setTextColor(getResources().getColor(R.color.font_black));


            parkingTime = result.results.lastPayTime;
            // Replaces the start time with the last payment time, without its last three
            // characters, for the waiting-to-leave sentence.
            parkingTime = parkingTime.substring(0, parkingTime.length() - 3);
            String include_txt = "您的车辆已于" + parkingTime + "缴费待离场";
            tv_park_name.setVisibility(View.VISIBLE);
            tv_include_txt.setText(include_txt);

            isHide = false;
            tv_leave.setTextColor(getResources().getColor(R.color.white));
            // Cancels any earlier countdown so that only one timer updates the leave button.
            if (timer != null) {
                timer.cancel();
            }
            timer = new DownTimer();
            // Counts down the remaining milliseconds in steps of 1000 ms.
            timer.setTotalTime(remainTime);
            timer.setIntervalTime(1000);
            timer.setTimerLiener(new DownTimer.TimeListener() {

                @Override
                public void onFinish() {
                    // Uses the reply captured when the timer was built, not the latest poll. With
                    // nothing pending it shows the overdue sentence, hides the leave button and
                    // sets cutdown to 2 so that a later poll can start a new countdown. Otherwise
                    // it switches to the overdue fee panel.
                    if (result.results.waitForFee.equals("0.00")) {
                        String exitTime = TimeUtil.formatTime2(exceedTime);
                        exitTime = cutZeroMinute(exitTime);
                        isHide = true;
                        tv_leave.setVisibility(View.GONE);
                        String txtinclude = "您的车辆于" + parkingTime + "缴费，超时" + exitTime;
                        tv_include_txt.setText(txtinclude);
                        cutdown = 2;
                        SPUtil.put(MainActivity.this, "cutdown", cutdown);
                    } else {
                        setLeaveInclude(result);
                        tv_leave.setVisibility(View.VISIBLE);

                    }
                }

                @Override
                public void onInterval(long millisUntilFinished) {
                    String txtInclude = TimeUtil.formatTime(millisUntilFinished);
                    tv_leave.setText(txtInclude);
                    // During the last 60000 ms the countdown text turns red.
                    if (millisUntilFinished <= 60000) {
                        tv_leave.setTextColor(
                                  MainActivity.this.getResources().getColor(R.color.font_red));
                    }
                    Log.e("TimeUtil", "" + TimeUtil.formatTime(millisUntilFinished));
                }
            });
            timer.start();
        }
    }

    /**
     * Shows the overdue panel. The overdue time is the current time minus the last payment time
     * minus the free-exit window. For example, a payment at 10:00, a 15-minute window and a
     * current time of 10:40 give 25 minutes, which is formatted and trimmed by cutZeroMinute. The
     * amount already paid and the amount pending go into the two money fields, and the leave
     * button becomes clickable.
     */
    private void setLeaveInclude(JsonParkStatusModel result) {
        long mTime = 0;
        long longPayTime = 0;
        try {
            long lastPayRestTime = TimeUtil.dateToStamp(result.results.lastPayTime);
            long leavingRestTime = Long.parseLong(result.results.leavingTime) * 60 * 1000;
            Log.e("time1", TimeUtil.formatTime2(lastPayRestTime));
            Log.e("time2", TimeUtil.formatTime2(leavingRestTime));
            longPayTime = TimeUtil.dateToStamp(result.results.lastPayTime);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // 超时时长 = 当前时间 - 上次支付时间 - 免费离场时长
        mTime = System.currentTimeMillis() - longPayTime - Long.parseLong(result.results.leavingTime) * 60 * 1000;
        String exitTime1 = TimeUtil.formatTime2(mTime);
        exitTime1 = cutZeroMinute(exitTime1);
        Log.e("lastTime", TimeUtil.formatTime2(longPayTime));
        Log.e("lastTime2", TimeUtil.formatTime2(0L));
        Log.e("chaoshi", TimeUtil.formatTime2(mTime));
        iv3.setVisibility(View.GONE);
        tv_park_name.setVisibility(View.GONE);
        include_park_exceed.setVisibility(View.VISIBLE);
        iv2.setBackground(getResources().getDrawable(R.drawable.icon_paid));
        tv_exceed_name.setText(parkingName);
        start_park_money.setText(result.results.alreadyFee);
        start_exceed_money.setText(result.results.waitForFee);
        start_park_money.setTextColor(getResources().getColor(R.color.hint_color));
        tv_leave.setClickable(true);
        parkingTime = result.results.lastPayTime;
        // Stores the last payment time without its last three characters; later countdown texts
        // also read this field.
        parkingTime = parkingTime.substring(0, parkingTime.length() - 3);
        String include_txt = "您的车辆于" + parkingTime + "缴费，超时" + exitTime1;
        tv_leave.setBackground(getResources().getDrawable(R.drawable.button_pay));
        tv_leave.setVisibility(View.VISIBLE);
        tv_leave.setText("");
        tv_include_txt.setText(include_txt);
    }

    @Override
    public void onSurplusTimeSuccess(JsonSurplusTimeModel result) {
        // Stores the space number, lot id and formatted surplus time that the tv_status click
        // later hands to carDialog.
        parkId = result.results.parkingNo;
        parkLotId = result.results.parkingLotId;
        surplusTime = TimeUtil.getStopTime(result.results.surplusTime);
        start_park_time.setText(surplusTime);//标题左位置
        tv_name_num.setText(parkingName + "   " + parkId);
        // A formatted time that contains "超时" labels the button as a back payment; any other time
        // labels it as a renewal.
        if (TimeUtil.getStopTime(result.results.surplusTime).contains("超时")) {
            tv_status.setText("补缴");
        } else {
            tv_status.setText("续费");
        }
    }

    @Override
    public void onAliPayResult(JsonPassengerMyWalletRechargeResult result) {

    }

    /**
     * Left empty, so a failed presenter request leaves the panels and any loading indicator
     * unchanged.
     */
    @Override
    public void onFail(String error) {

    }

    @Override
    public void onAliPayResultDiDIng(JsonAlipayUnifiedOrderResult result) {

    }
}
