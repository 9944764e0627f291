/*
 * Entry screen that, on Android 6.0 and later, requires location, storage, camera and phone-state
 * permissions before moving on, then routes to login or the main screen. A permission dialog leads
 * to the runtime request, and a refusal leads to an alert that opens the app's settings page;
 * returning from it rechecks the permissions. Once all are granted, or at once on older versions,
 * getOpenCity posts a message whose handler waits two seconds, starts LoginActivity or
 * MainActivity based on stored UserInfo rows, and finishes. A launch that is not the task root
 * closes immediately.
 */
package com.beltezo.android.beltezo_park_android.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.base.app.controller.FinderController_;
import com.base.app.dialog.PermissionDialog;
import com.base.app.util.PermissionUtil;
import com.beltezo.android.beltezo_park_android.R;
import com.beltezo.android.beltezo_park_android.model.db.UserInfo;

import org.litepal.crud.DataSupport;

public class GuideActivity extends AppCompatActivity {
    private Handler handler;
    private String imageUrl;
    /**
     * Request code for the runtime permission request handled in onRequestPermissionsResult.
     */
    private static final int LOCATION_PERMISSION = 1;
    /**
     * Request code for the app-settings screen; onActivityResult rechecks permissions when it
     * returns.
     */
    private static final int SET_PERMISSION_IN_SET =999;
    FinderController_ finderController;
    PermissionDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE); //此项设置后一定要放在setContentView方法之前否则将出现AndroidRuntime的错误
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Message 100 starts the two-second delayed routing; returning false also lets Handler's
        // own handleMessage run.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                switch (message.what) {
                    case 100:
                        startMain(2000);
                        break;
                }
                return false;
            }
        });
        super.onCreate(savedInstanceState);

        // When started on top of an existing task, the activity closes instead of rerunning the
        // permission and routing flow.
        if (!isTaskRoot()){
            finish();
            return;
        }

        finderController = FinderController_.getInstance_(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            checkPermisstion();
        } else {
            getOpenCity();
        }

    }

    @Override
    protected void onResume() {

        super.onResume();

    }

    void showPermissionDialog(){
        // The dialog is built and shown only once per activity instance; later calls do nothing,
        // even after it has been dismissed.
        if (dialog == null){
            dialog = new PermissionDialog(this, R.style.Theme_AppCompat_DialogWhenLarge);
            dialog.registerActionListner(new PermissionDialog.PermissionDialogListener() {
                @Override
                public void onAction() {
                    // The dialog's action is what triggers the system permission request.
                    requestPermission();
                }
            });
            dialog.show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void checkPermisstion() {
        // All five permissions must be granted to skip the dialog; any single missing one shows
        // it.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        &&  ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        &&   ActivityCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED){
            getOpenCity();
        } else {
            showPermissionDialog();
        }
    }

    void requestPermission(){
        ActivityCompat.requestPermissions(
                this,
                new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA, android.Manifest.permission.READ_PHONE_STATE},
                LOCATION_PERMISSION);
    }

    /**
     * Guards getOpenCity so the routing message is posted at most once, although it can be reached
     * from onCreate, onRequestPermissionsResult and onActivityResult.
     */
    int openCityRequested = 0;

    void getOpenCity() {
        if (openCityRequested != 0) {
            return;
        }
        openCityRequested++;

        Message msg = Message.obtain();
        msg.what = 100;
        msg.obj = 0;
        // The handler reads only what; obj is not used.
        handler.sendMessage(msg);
    }

    void startMain() {
        // With no saved user, go to plain login. With a saved user whose last row has an empty car
        // number, go to login with IS_LOGIN set. Otherwise go to the main screen.
        if (DataSupport.count(UserInfo.class) == 0) {
            startActivity(new Intent(GuideActivity.this, LoginActivity.class));
        } else {
            if (TextUtils.isEmpty(DataSupport.findLast(UserInfo.class).getCarNumber())) {
                Intent intent = new Intent();
                intent.setClass(GuideActivity.this, LoginActivity.class);
                intent.putExtra(LoginActivity.IS_LOGIN, true);
                startActivity(intent);
            } else {
                startActivity(new Intent(GuideActivity.this, MainActivity.class));
            }
        }

        // Finishing in every branch takes this screen off the back stack.
        finish();

    }
    void startMain(long delay){

        // A fresh Handler created on the main thread runs startMain once the delay has passed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startMain();
            }
        },delay);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode){
            case LOCATION_PERMISSION:
                // When PermissionUtil.verifyPermissions accepts the results, routing proceeds;
                // otherwise the user is sent to the settings prompt rather than being asked again.
                if (PermissionUtil.verifyPermissions(grantResults)){
                    getOpenCity();
                } else {
                    openPermissionSetting();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from the settings screen, prompt again if any permission is still missing,
        // otherwise continue routing; the result code is not checked.
        if (requestCode == SET_PERMISSION_IN_SET){
            if (needRequestPemission()){
                openPermissionSetting();
            } else {
                getOpenCity();
            }
        }
    }

    private void openPermissionSetting() {
        // Its cancel button finishes the activity, so the app does not get past this screen
        // without the permissions.
        AlertDialog.Builder builder = new AlertDialog.Builder(this,android.support.v7.appcompat.R.style.Theme_AppCompat_Light_Dialog);
        builder.setMessage(R.string.permission_lead_tips);
        builder.setPositiveButton(R.string.go_hand_permission, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // The package URI makes the settings intent open this app's detail page;
                // NO_HISTORY and EXCLUDE_FROM_RECENTS keep that page out of the back stack and the
                // recents list.
                intent.setData(Uri.parse("package:" + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivityForResult(intent,SET_PERMISSION_IN_SET);
            }
        });
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
            }
        });
        builder.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and ignored, so the user cannot leave during the startup and permission
        // flow.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Inverse of the check in checkPermisstion: true when any of the same five permissions is not
     * granted.
     */
    public boolean needRequestPemission(){
        return (
                ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        ||  ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        ||   ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                        || ActivityCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
        );
    }
}
