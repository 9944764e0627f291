/*
 * Phone-number login by SMS code. Tapping the code button checks the number and, only while the
 * button shows its idle text, asks the presenter for a code; onSmsCodeSuccess then starts a
 * 60-second countdown that rewrites that text and so blocks repeat requests until it ends. Tapping
 * login checks code and number and calls presenter.login; onLoginSuccess stores mobile and id in
 * BusSharePre, replaces the stored UserInfo rows with a new one, and opens MainActivity when name
 * and vehicle number are both present, BindCarActivity otherwise. An intent extra or a login
 * response code of 21021 shows a dialog offering to dial customer service.
 */
package com.beltezo.android.beltezo_park_android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.beltezo.android.beltezo_park_android.R;
import com.beltezo.android.beltezo_park_android.model.db.UserInfo;
import com.beltezo.android.beltezo_park_android.model.receive.JsonSmsCodeMode;
import com.beltezo.android.beltezo_park_android.model.receive.JsonUserLoginModel;
import com.beltezo.android.beltezo_park_android.presenter.UserLoginPresenter;
import com.beltezo.android.beltezo_park_android.ui.BaseActivity;
import com.beltezo.android.beltezo_park_android.ui.iview.IUserLoginView;
import com.beltezo.android.beltezo_park_android.ui.view.dialog.AlertView;
import com.beltezo.android.beltezo_park_android.ui.view.dialog.OnItemClickListener;
import com.beltezo.android.beltezo_park_android.util.BusSharePre;

import org.litepal.crud.DataSupport;

public class LoginActivity extends BaseActivity<UserLoginPresenter> implements IUserLoginView, View.OnClickListener{

    private EditText login_phone_et;
    private EditText login_code_et;
    private TextView login_code_btn;
    private Button login_btn;
    /**
     * Intent extra key set to true when this screen hands over to MainActivity or BindCarActivity.
     */
    public static final String IS_LOGIN = "IS_LOGIN";

    @Override
    public UserLoginPresenter initPresenter() {
        return new UserLoginPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initToolbar(getString(R.string.text_login), false);
        login_phone_et = (EditText) findViewById(R.id.login_phone_et);
        login_code_et = (EditText) findViewById(R.id.login_code_et);
        login_code_btn = (TextView) findViewById(R.id.login_code_btn);
        login_code_btn.setOnClickListener(this);
        login_btn = (Button) findViewById(R.id.login_btn);
        login_btn.setOnClickListener(this);
        Intent intent = getIntent();
        // The extra is read under the key "LoginActivity"; when it is missing the value is 0 and
        // no dialog appears.
        int msgCode = intent.getIntExtra("LoginActivity", 0);
        if (msgCode == 21021) {
            new AlertView("", "用户已被禁用，是否联系客服", "取消", new String[]{"联系客服"}, null, this, AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    // Any position other than -1 opens the dialer with the R.string.call_service
                    // URI; ACTION_DIAL only fills in the number and does not place the call.
                    if (position != -1) {
                        Intent intent1 = new Intent(Intent.ACTION_DIAL, Uri.parse(getString(R.string.call_service)));
                        startActivity(intent1);
                    }
                }
            }).show();
        }
    }

    /**
     * CountDownTimer
     */
    CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59998 ms left shows 59; while any countdown text is
            // shown, onClick's text comparison refuses new code requests.
            login_code_btn.setText(getString(R.string.left_second, millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // Restoring the idle text is what lets onClick request a code again.
            login_code_btn.setText(R.string.get_verfi_code);
        }
    };

    //校验手机号
    private boolean verifyAccout() {
        // Only emptiness and a length of exactly 11 characters are checked; the characters
        // themselves are not.
        String account = login_phone_et.getText().toString();
        if (TextUtils.isEmpty(account)) {
            Toast.makeText(LoginActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (account.length() != 11) {
            Toast.makeText(LoginActivity.this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public void onSmsCodeSuccess(JsonSmsCodeMode bean) {
        hideLoading();
        if (bean.success) {
            // The countdown starts only when the server reports success, so a refused request
            // leaves the button ready for another try.
            timer.start();
            showToast(getString(R.string.iden_code_aleardy_sen));
            login_code_et.requestFocus();//输入框获取焦点
        } else {
            showToast(bean.msg);
        }
    }

    @Override
    public void onLoginSuccess(JsonUserLoginModel userModel) {
        hideLoading();
        if (userModel.results != null) {
            UserInfo userInfo = new UserInfo();
            // The mobile is read from the field when the response arrives, not when the request
            // was sent.
            BusSharePre.setUserMobile(login_phone_et.getText().toString());
            BusSharePre.setUserId(userModel.results.passengerId);
            // Earlier UserInfo rows are removed so the row saved below is the only one left.
            if(DataSupport.findAll(UserInfo.class).size() != 0){
                DataSupport.deleteAll(UserInfo.class);
            }
            // Both name and vehicle number must be non-empty to reach the main screen; otherwise
            // only head image and id are saved and the user is sent to bind a car.
            if (!TextUtils.isEmpty(userModel.results.passengerName) && !TextUtils.isEmpty(userModel.results.vehicleNo)) {
                userInfo.setName(userModel.results.passengerName);
                userInfo.setCarNumber(userModel.results.vehicleNo);
                userInfo.setUserHead(userModel.results.imgUrl);
                userInfo.setPassengerId(userModel.results.passengerId);
                userInfo.save();
                Intent intent = new Intent();
                intent.setClass(LoginActivity.this, MainActivity.class);
                intent.putExtra(IS_LOGIN, true);
                startActivity(intent);
                // Only this branch finishes, so after BindCarActivity opens this screen stays on
                // the back stack.
                finish();
            } else {
                userInfo.setUserHead(userModel.results.imgUrl);
                userInfo.setPassengerId(userModel.results.passengerId);
                userInfo.save();
                Intent intent = new Intent();
                intent.setClass(LoginActivity.this, BindCarActivity.class);
                intent.putExtra(IS_LOGIN, true);
                startActivity(intent);
            }
        } else {
            // Null results means the login was refused: code 21021 gets the same dial dialog as
            // onCreate, any other code shows the server message.
            if (userModel.msgCode == 21021) {
                new AlertView("", "用户已被禁用，是否联系客服", "取消", new String[]{"联系客服"}, null, LoginActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position != -1) {
                            Intent intent1 = new Intent(Intent.ACTION_DIAL, Uri.parse(getString(R.string.call_service)));
                            startActivity(intent1);
                        }
                    }
                }).show();
            }else{
                showToast(userModel.msg);
            }
        }
    }

    @Override
    public void onFail(String err) {
        // runOnUiThread lets this be called from any thread while views are touched only on the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                // Resets the button text so a code can be requested again; a countdown already
                // running would overwrite it on its next tick.
                login_code_btn.setText(R.string.get_verfi_code);
                showToast(err);
            }
        });
    }

    @Override
    public void onLoginFail(String err) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                showToast(err);
            }
        });
    }

    private void hideKeyboard() {
        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Returns quietly when there is no input service, no focused view or no window token.
        if (im == null) return;
        if (im.isActive() && getCurrentFocus() != null)
            if (getCurrentFocus().getWindowToken() != null) {
                im.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_code_btn:
                if (this.verifyAccout()) {
                    // This text comparison is the only guard against repeat requests while the
                    // countdown runs.
                    if(login_code_btn.getText().toString().equals(getString(R.string.get_verfi_code))){
                        getCode();
                        login_phone_et.setFocusableInTouchMode(true);
                    }
                }
                break;
            case R.id.login_btn:
                // The code is checked before the number, so an empty code is reported first even
                // if the number is also wrong.
                if (TextUtils.isEmpty(login_code_et.getText().toString())) {
                    Toast.makeText(LoginActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (this.verifyAccout()) {
                    // Any exception from hiding the keyboard is swallowed so the login request
                    // still goes out.
                    try {
                        hideKeyboard();
                    }catch (Exception e){}
                    showLoading("登录中", true);
                    presenter.login(login_phone_et.getText().toString(), login_code_et.getText().toString());
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks that would otherwise keep writing to login_code_btn after the
        // activity is destroyed.
        timer.cancel();
        super.onDestroy();
    }

    private void getCode() {
        // Repeats verifyAccout's checks with another message; when reached from onClick they have
        // already passed.
        if (TextUtils.isEmpty(login_phone_et.getText().toString()) || login_phone_et.getText().length() != 11) {
            showToast(getString(R.string.please_edit_correct_num));
        }else{
            showLoading("正在获取验证码", true);
            presenter.getSmsCode(login_phone_et.getText().toString());
        }
    }
}
