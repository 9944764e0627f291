/*
 * Handles phone-number login in two calls. getSmsCode sends the number to request a verification
 * code, and login sends the number together with that code. Both go through one UserLoginBiz and
 * report to an IUserLoginView, returning early when no view is attached. A failed code request
 * reaches onFail, while a failed login reaches onLoginFail, so the view gets them through separate
 * callbacks.
 */
package com.beltezo.android.beltezo_park_android.presenter;

import com.beltezo.android.beltezo_park_android.biz.OnPostListener;
import com.beltezo.android.beltezo_park_android.biz.UserLoginBiz;
import com.beltezo.android.beltezo_park_android.biz.impl.UserLoginBizImpl;
import com.beltezo.android.beltezo_park_android.model.post.PostSmsCodeModel;
import com.beltezo.android.beltezo_park_android.model.post.PostUserLoginModel;
import com.beltezo.android.beltezo_park_android.model.receive.JsonSmsCodeMode;
import com.beltezo.android.beltezo_park_android.model.receive.JsonUserLoginModel;
import com.beltezo.android.beltezo_park_android.ui.iview.IUserLoginView;

public class UserLoginPresenter extends BasePresenter<IUserLoginView> {

    /**
     * Field-initialised and shared by both requests. cancel forwards to it.
     */
    UserLoginBiz biz = new UserLoginBizImpl();

    /**
     * 用户登录发送短信验证码
     *
     * @param tel         手机号
     */
    public void getSmsCode(String tel) {
        PostSmsCodeModel postSmsCodeModel = new PostSmsCodeModel();
        // The phone number goes into registTel, the only field in this request.
        postSmsCodeModel.datas.registTel = tel;
        postSmsCodeModel.sign();

        biz.getSmsCode(postSmsCodeModel, new OnPostListener<JsonSmsCodeMode>() {

            @Override
            public void onSuccess(JsonSmsCodeMode jsonModel) {
                // The early return keeps a reply from touching the view once mView is null.
                if (mView == null) {
                    return;
                }
                // The whole JsonSmsCodeMode goes to the view.
                mView.onSmsCodeSuccess(jsonModel);
            }

            @Override
            public void onFailue(String msg) {
                if (mView == null) {
                    return;
                }
                mView.onFail(msg);

            }
        });
    }

    /**
     * 用户登录
     *
     * @param tel
     * @param smsCode
     */
    public void login(String tel, String smsCode) {
        PostUserLoginModel postModel = new PostUserLoginModel();
        // The phone number is sent as loginId and the SMS code as checkCode.
        postModel.datas.loginId = tel;
        postModel.datas.checkCode = smsCode;
        postModel.sign();

        biz.userLogin(postModel, new OnPostListener<JsonUserLoginModel>() {
            @Override
            public void onSuccess(JsonUserLoginModel jsonModel) {
                if (mView == null) {
                    return;
                }
                // The full JsonUserLoginModel goes to the view. The presenter keeps no login
                // state.
                mView.onLoginSuccess(jsonModel);

            }

            @Override
            public void onFailue(String msg) {
                if (mView == null) {
                    return;
                }
                // Login failures use onLoginFail, separate from the onFail used for code requests.
                mView.onLoginFail(msg);

            }
        });
    }

    @Override
    public void cancel() {
        if (biz != null) {
            biz.cancel();
        }
    }
}
