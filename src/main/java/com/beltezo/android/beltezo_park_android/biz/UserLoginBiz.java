/*
 * Declares three cancellable user-login requests: userLogin, getSmsCode and getEffective. Each has
 * its own post model and reply type, and since all three return void, each reports its result or a
 * failure message only through its listener.
 */
package com.beltezo.android.beltezo_park_android.biz;

import com.beltezo.android.beltezo_park_android.model.post.PostEffective;
import com.beltezo.android.beltezo_park_android.model.post.PostSmsCodeModel;
import com.beltezo.android.beltezo_park_android.model.post.PostUserLoginModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonEffectiveModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonSmsCodeMode;
import com.beltezo.android.beltezo_park_android.model.receive.JsonUserLoginModel;

public interface UserLoginBiz extends BaseBiz {
    void userLogin(PostUserLoginModel postUserLoginModel, OnPostListener<JsonUserLoginModel> listener);

    void getSmsCode(PostSmsCodeModel postSmsCodeModel, OnPostListener<JsonSmsCodeMode> listener);

    void getEffective(PostEffective postEffective, OnPostListener<JsonEffectiveModel> listener);
}
