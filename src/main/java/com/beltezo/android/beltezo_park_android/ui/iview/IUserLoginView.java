/*
 * Callbacks for an SMS code result, a login result, a general failure and a login-specific
 * failure, the last two as messages.
 */
package com.beltezo.android.beltezo_park_android.ui.iview;

import com.beltezo.android.beltezo_park_android.model.receive.JsonSmsCodeMode;
import com.beltezo.android.beltezo_park_android.model.receive.JsonUserLoginModel;

public interface IUserLoginView {

    void onSmsCodeSuccess(JsonSmsCodeMode model);

    void onLoginSuccess(JsonUserLoginModel model);

    void onFail(String msg);

    void onLoginFail(String msg);
}
