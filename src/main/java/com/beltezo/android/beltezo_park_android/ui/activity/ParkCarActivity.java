/*
 * Shows the screen for a car that is currently parked. It reads the lot title, space number, lot
 * id and starting minutes from the launching intent, then keeps the remaining time fresh: onResume
 * asks the presenter, and a handler loop asks again every 30 seconds through message 100. The
 * answers arrive in onSuccess or onFail, and onSuccess drives two warning dialogs. Three buttons
 * post signed requests on Session.executorService, and on success they clear the parked flag and
 * close the screen. A LEAVE_CAR broadcast also closes it, and onDestroy unregisters the receiver
 * and stops the loop.
 */
package com.beltezo.android.beltezo_park_android.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.beltezo.android.http.HttpConnectRest_;
import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.beltezo_park_android.R;
import com.beltezo.android.beltezo_park_android.app.Session;
import com.beltezo.android.beltezo_park_android.base.Dictionarys;
import com.beltezo.android.beltezo_park_android.model.db.UserInfo;
import com.beltezo.android.beltezo_park_android.model.post.PostError;
import com.beltezo.android.beltezo_park_android.model.post.PostLeveModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonBaseModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonLeveModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonSurplusTimeModel;
import com.beltezo.android.beltezo_park_android.presenter.SurplusTimePresenter;
import com.beltezo.android.beltezo_park_android.ui.BaseActivity;
import com.beltezo.android.beltezo_park_android.ui.iview.ISurplusTimeView;
import com.beltezo.android.beltezo_park_android.ui.view.CircleTransform;
import com.beltezo.android.beltezo_park_android.ui.view.dialog.PrepaidTimeDialog;
import com.beltezo.android.beltezo_park_android.util.BusSharePre;
import com.squareup.picasso.Picasso;

import java.util.concurrent.Future;

import org.litepal.crud.DataSupport;

/**
 * 停车时间剩余
 */
public class ParkCarActivity extends BaseActivity<SurplusTimePresenter> implements View.OnClickListener, ISurplusTimeView {
    private TextView start_park_place, start_park_place_num, start_time_park, start_time_park_btn;
    private ImageView iv_user_icon, iv_new_message;
    private UserInfo userInfo;
    /**
     * Read from the "pardId" extra, with a default of 0. It is sent as parkingLotId in both error
     * reports and as PARK_LOT_ID to the pay screen.
     */
    private int parkLogId;
    /**
     * Keeps the intent value for the whole life of the screen. onSuccess changes the displayed
     * number and the dialogs but never this field, so error reports and the pay screen always use
     * the intent value.
     */
    private String parkNo;
    private String title;
    /**
     * The low-time reminder. dialogOut is the overdue notice; both are built with the same lot id,
     * title and space.
     */
    private PrepaidTimeDialog dialog;
    private PrepaidTimeDialog dialogOut;
    private MyRunnable myRunnable;
    /**
     * True between onStop and the next onResume. While it is true, onFail shows no toast, but
     * polling still continues.
     */
    private boolean isStop;
    /**
     * Holds whichever task a report button submitted last, because each press of any button
     * overwrites it. button1's reply handler checks this field, not its own task.
     */
    private Future future;

    @Override
    public SurplusTimePresenter initPresenter() {
        return new SurplusTimePresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_pack);
        //剩余停车时间信息
        start_park_place = (TextView) findViewById(R.id.start_park_place);
        start_park_place_num = (TextView) findViewById(R.id.start_park_place_num);
        start_time_park_btn = (TextView) findViewById(R.id.start_time_park_btn);
        start_time_park = (TextView) findViewById(R.id.start_time_park);
        //停车地点
        title = getIntent().getStringExtra("PARK_TITLE");
        start_park_place.setText(title);
        //车位号
        parkNo = getIntent().getStringExtra("PARK_NUM");
        //停车id
        parkLogId = getIntent().getIntExtra("pardId", 0);
        start_park_place_num.setText("车位号：  " + parkNo + "号");
        iv_user_icon = (ImageView) findViewById(R.id.iv_user_icon);
        iv_new_message = (ImageView) findViewById(R.id.iv_new_message);
        iv_new_message.setOnClickListener(this);
        iv_user_icon.setOnClickListener(this);
        TextView customer_service = (TextView) findViewById(R.id.customer_service);
        start_time_park_btn.setOnClickListener(this);
        customer_service.setOnClickListener(this);
        // Hidden by the first onSuccess or onFail, whichever comes first.
        showLoading("加载中", true);
        // Shows the intent's minutes until the first server reply replaces them.
        int time = getIntent().getIntExtra("PARK_TIME", 0);
        formatTime(time);
        initReportButtons();
        myRunnable = new MyRunnable();
        // A delay of 0 starts the polling chain. The first run is posted to the main looper, so it
        // executes only after onCreate returns, by which time both dialogs below exist for
        // onSuccess to use.
        handler.postDelayed(myRunnable, 0);
        dialog = new PrepaidTimeDialog(this, parkLogId, title, parkNo);
        dialogOut = new PrepaidTimeDialog(this, parkLogId, title, parkNo);
        // Registered here and unregistered in onDestroy. Only broadcasts carrying LEAVE_CAR reach
        // it.
        leaveReceiver = new LeaveReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(LEAVE_CAR);//只有持有相同的action的接受者才能接收此广播
        registerReceiver(leaveReceiver, filter);
    }

    /**
     * Wires the three report buttons with the same pattern. Each one disables itself, builds and
     * signs a model, posts it to Dictionarys.rootUrl() on the shared executor and parses the reply
     * there, then switches to the UI thread to show the outcome.
     */
    private void initReportButtons() {
        final Button button1 = (Button) findViewById(R.id.button1);
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Signed with no fields set here, unlike the PostError models below, which carry
                // the lot id and space.
                final PostLeveModel model = new PostLeveModel();
                model.sign();
                button1.setEnabled(false);
                future = Session.executorService.submit(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The network call and JSON parsing run on the executor thread. Only
                            // HttpPostException is caught, and its message is shown on the UI
                            // thread.
                            String json = HttpConnectRest_.getInstance_().httpPostWithJSON(Dictionarys.rootUrl(), model);
                            final JsonLeveModel listModel = HttpConnectRest_.getInstance_().fromJson(json, JsonLeveModel.class);
                            ParkCarActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Drops the reply if the most recently submitted task was
                                    // cancelled.
                                    if (future.isCancelled()) {
                                        return;
                                    }
                                    // The car counts as gone only on success with code 1000 and
                                    // isLeave equal to 1. Then the parked flag is cleared and the
                                    // screen closes. Any other reply shows the server message and
                                    // enables the button again.
                                    if (listModel.success && listModel.msgCode == 1000) {
                                        // On success with isLeave other than 1, nothing runs, so
                                        // the button stays disabled and the screen stays open.
                                        if (listModel.results.isLeave == 1) {
                                            BusSharePre.setIsParkCar(false);
                                            finish();
                                        }
                                    } else {
                                        Toast.makeText(ParkCarActivity.this, listModel.msg, Toast.LENGTH_SHORT).show();
                                        button1.setEnabled(true);
                                    }
                                }
                            });
                        } catch (final HttpPostException e) {
                            ParkCarActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(ParkCarActivity.this, e.getErrorMessage(), Toast.LENGTH_SHORT).show();
                                    button1.setEnabled(true);
                                }
                            });
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

        final Button button2 = (Button) findViewById(R.id.button2);
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final PostError model = new PostError();
                model.datas.parkingLotId = parkLogId;
                model.datas.parkingNo = parkNo;
                // Report type 1 for this lot and space; button3 sends the same report with type 2.
                model.datas.type = 1;
                model.sign();
                // The button stays disabled until the post fails or is refused.
                button2.setEnabled(false);
                future = Session.executorService.submit(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String json = HttpConnectRest_.getInstance_().httpPostWithJSON(Dictionarys.rootUrl(), model);
                            final JsonBaseModel reply = HttpConnectRest_.getInstance_().fromJson(json, JsonBaseModel.class);
                            ParkCarActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (!reply.success) {
                                        Toast.makeText(ParkCarActivity.this, reply.msg, Toast.LENGTH_SHORT).show();
                                        button2.setEnabled(true);
                                        return;
                                    }
                                    // Clearing the flag before finish means BusSharePre no longer
                                    // marks the user as parked once this screen closes.
                                    BusSharePre.setIsParkCar(false);
                                    finish();
                                }
                            });
                        } catch (final HttpPostException e) {
                            ParkCarActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(ParkCarActivity.this, e.getErrorMessage(), Toast.LENGTH_SHORT).show();
                                    button2.setEnabled(true);
                                }
                            });
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

        final Button button3 = (Button) findViewById(R.id.button3);
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final PostError model = new PostError();
                model.datas.parkingLotId = parkLogId;
                model.datas.parkingNo = parkNo;
                // This is the only difference from button2.
                model.datas.type = 2;
                model.sign();
                button3.setEnabled(false);
                future = Session.executorService.submit(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String json = HttpConnectRest_.getInstance_().httpPostWithJSON(Dictionarys.rootUrl(), model);
                            final JsonBaseModel reply = HttpConnectRest_.getInstance_().fromJson(json, JsonBaseModel.class);
                            ParkCarActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (!reply.success) {
                                        Toast.makeText(ParkCarActivity.this, reply.msg, Toast.LENGTH_SHORT).show();
                                        button3.setEnabled(true);
                                        return;
                                    }
                                    BusSharePre.setIsParkCar(false);
                                    finish();
                                }
                            });
                        } catch (final HttpPostException e) {
                            ParkCarActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(ParkCarActivity.this, e.getErrorMessage(), Toast.LENGTH_SHORT).show();
                                    button3.setEnabled(true);
                                }
                            });
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loads the last stored UserInfo row on every start. If the table is empty this is null,
        // and the avatar load in onResume then throws inside its catch.
        userInfo = DataSupport.findLast(UserInfo.class);
    }

    @Override
    protected void onStop() {
        super.onStop();
        isStop = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isStop = false;
        try {
            // Called before the avatar load, so a missing userInfo cannot block the refresh.
            // Returning from the pay screen therefore picks up the new remaining time.
            presenter.getSurplusTime();
            // Crops the avatar into a circle. The default head image is shown while loading and if
            // loading fails.
            Picasso.with(this)
                    .load(userInfo.getUserHead())
                    .fit()
                    .transform(new CircleTransform())
                    .noFade()
                    .error(R.drawable.user_head_image)
                    .placeholder(R.drawable.user_head_image)
                    .into(iv_user_icon);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.start_time_park_btn:
                // Hands the lot id, title and intent space number on to the pay screen.
                Intent intent = new Intent();
                intent.putExtra("PARK_LOT_ID", parkLogId);
                intent.putExtra("PARK_TITLE", title);
                intent.putExtra("PARK_NUM", parkNo);
                intent.setClass(this, SurplusTimePayActivity.class);
                startActivity(intent);
                break;

            case R.id.iv_user_icon:
                intent = new Intent();
                intent.setClass(this, UserActivity.class);
                startActivity(intent);
                break;

            case R.id.iv_new_message:
                startActivity(new Intent(ParkCarActivity.this, MessageActivity.class));
                break;

            case R.id.customer_service:
                callService();
                break;
        }
    }

    @Override
    public void onSuccess(JsonSurplusTimeModel model) {
        // Hides the loader even if the guard below returns early.
        hideLoading();
        int time = model.results.surplusTime;
        if (start_time_park == null) {
            return;
        }
        // The server's space number replaces the one shown and the one used by both dialogs.
        start_park_place_num.setText("车位号：  " + model.results.parkingNo + "号");
        dialog.setParkNo(model.results.parkingNo);
        dialogOut.setParkNo(model.results.parkingNo);
        formatTime(time);
        // The minutes fall into bands. At 10 or more, both dialogs are hidden. From 5 to 9, both
        // are hidden and then the reminder is shown again by the next block. From 0 to 4, the
        // overdue dialog is hidden and the reminder shown. Below 0, only the overdue dialog shows.
        if (time >= 5) {
            dialog.hideDialog();
            dialogOut.hideDialog();
        }
        if (time >= 0 && time < 10) {
            dialogOut.hideDialog();
            dialog.setBackShow(true);
            dialog.setPrepaidTime("预付时长");
            dialog.setTitleText("续费提醒");
            dialog.setContent("您的剩余时长已不足10分钟，请及时续费以免影响停车。", getResources().getColor(R.color.color_text6));
            dialog.showDialog();
        }
        if (time < 0) {
            dialog.hideDialog();
            dialogOut.setBackShow(false);
            dialogOut.setTitleText("超时提醒");
            dialogOut.setPrepaidTime("欠费补缴");
            // Negates the minutes to show how long the car is overdue, e.g. -15 gives "超出15分钟".
            dialogOut.setContent("您的停车时间已超出" + (0 - time) + "分钟，请及时续费以免影响停车。", getResources().getColor(R.color.colorAccent));
            dialogOut.showDialog();
        }
    }

    /**
     * Converts signed minutes into hours and minutes. 125 gives "2小时5分钟", 120 gives "2小时", 45
     * gives "45分钟", and -30 gives "-30分钟".
     */
    private void formatTime(int time) {
        if (Math.abs(time) >= 60) {
            if (time > 0) {
                int rem = time % 60;
                if (rem == 0) {
                    start_time_park.setText(time / 60 + "小时");
                } else {
                    start_time_park.setText(time / 60 + "小时" + rem + "分钟");
                }
            } else {
                // Java's / and % keep the dividend's sign, so the negative branch works on
                // Math.abs and prefixes "-" itself. For example, -90 gives "-1小时30分钟".
                if (time % 60 == 0) {
                    start_time_park.setText("-" + (Math.abs(time) / 60) + "小时");
                } else {
                    start_time_park.setText("-" + (Math.abs(time) / 60) + "小时" + Math.abs(time) % 60 + "分钟");
                }
            }
        } else {
            start_time_park.setText(time + "分钟");
        }
    }

    @Override
    public void onFail(String message) {
        hideLoading();
        // Suppresses toasts for failures that arrive while the screen is stopped.
        if (isStop) {
            return;
        }
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // unregisterReceiver throws if the receiver is not registered, and the catch swallows
            // that.
            unregisterReceiver(leaveReceiver);
        } catch (Exception ignored) {
        }
        dialog.hideDialog();
        dialogOut.hideDialog();
        // Removes the pending MyRunnable. Nulling handler also stops a run that is already in
        // progress from re-posting itself, because MyRunnable checks for null first.
        handler.removeCallbacks(myRunnable);
        handler = null;
    }

    /**
     * The time of the last back press that showed the exit hint; 0 until the first press.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first press shows the hint and records the time. Another press within 2000 ms ends
        // the app and kills the process. For example, presses at t and t+1500 exit, but t+2500
        // shows the hint again. Returning true keeps the default back handling from closing only
        // this screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                Session.exitApp();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Handles the poll message (what 100) by asking the presenter for the remaining time. A null
     * presenter is skipped, and exceptions are swallowed so one failed request does not break the
     * loop.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 100) {
                if (presenter == null) {
                    return false;
                }
                try {
                    presenter.getSurplusTime();
                } catch (Exception ignored) {
                }
            }
            return false;
        }
    });

    /**
     * Each run sends message 100 at once and re-posts itself 30000 ms later. This forms an endless
     * chain that stops only when onDestroy removes it or nulls handler, so polling ignores isStop.
     */
    class MyRunnable implements Runnable {
        @Override
        public void run() {
            if (handler != null) {
                handler.sendEmptyMessage(100);
                handler.postDelayed(myRunnable, 30 * 1000);
            }
        }
    }

    private LeaveReceiver leaveReceiver;
    /**
     * Senders must use this exact action for LeaveReceiver to receive the broadcast.
     */
    public static final String LEAVE_CAR = "com.beltezo.android.beltezo_park_android.LEAVE_CAR";

    /**
     * Closes the screen on broadcast without touching the BusSharePre parked flag, unlike the
     * report buttons.
     */
    class LeaveReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }
}
