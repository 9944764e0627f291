package com.base.app.finder;

import com.base.app.model.post.PostChangeBindMobileModel;
import com.base.app.model.post.PostChangePwdModel;
import com.base.app.model.post.PostCheckUserModel;
import com.base.app.model.post.PostFeedbackModel;
import com.base.app.model.post.PostForgetPwdModel;
import com.base.app.model.post.PostHeadUrlModel;
import com.base.app.model.post.PostInviteCodeModel;
import com.base.app.model.post.PostInviteRuleModel;
import com.base.app.model.post.PostLoginModel;
import com.base.app.model.post.PostLoginVerifyModel;
import com.base.app.model.post.PostMessageCountModel;
import com.base.app.model.post.PostPassengerDetailGetModel;
import com.base.app.model.post.PostPassengerDetailUpdateModel;
import com.base.app.model.post.PostPassengerRegisterDetailModel;
import com.base.app.model.post.PostQuickLoginModel;
import com.base.app.model.post.PostRegisterModel;
import com.base.app.model.post.PostSmsCodeModel;
import com.base.app.model.post.PostUserMessageModel;
import com.beltezo.android.http.finder.FinderCallBack;

/**
 * 用户模块
 *
 */
public interface UserFinder {


    /**
     * 校验用户
     * @param finderCallBack
     */
    void checkUser(PostCheckUserModel model, FinderCallBack finderCallBack);

    /**
     * 获取验证码(注册,登陆等)
     * @param finderCallBack
     */
    void getSmsCode(PostSmsCodeModel model, FinderCallBack finderCallBack);

    /**
     * 注册
     * @param model
     * @param finderCallBack
     */
    void register(PostRegisterModel model, FinderCallBack finderCallBack);

    /**
     * 登陆
     * @param model
     * @param finderCallBack
     */
    void login(PostLoginModel model, FinderCallBack finderCallBack);

    /**
     * 变更密码
     * @param model
     * @param finderCallBack
     */
    void changePwd(PostChangePwdModel model, FinderCallBack finderCallBack);

    /**
     * 忘记密码
     * @param model
     * @param finderCallBack
     */
    void forgetPwd(PostForgetPwdModel model, FinderCallBack finderCallBack);

    /**
     * 意见反馈
     * @param model
     * @param finderCallBack
     */
    void sendFeedback(PostFeedbackModel model, FinderCallBack finderCallBack);

    /**
     * 获取私信列表
     * @param model
     * @param finderCallBack
     */
    void userMessage(PostUserMessageModel model, FinderCallBack finderCallBack);

    /**
     * 获取新消息的条数
     * @param model
     * @param finderCallBack
     */
    void getNewMessageCount(PostMessageCountModel model, FinderCallBack finderCallBack);

    /**
     * 快捷登陆
     * @param model
     * @param finderCallBack
     */
    void quickLogin(PostQuickLoginModel model, FinderCallBack finderCallBack);

    /**
     * 更改绑定手机
     * @param model
     * @param finderCallBack
     */
    void changeBindMobile(PostChangeBindMobileModel model, FinderCallBack finderCallBack);

    /**
     * 获取邀请码
     * @param model
     * @param finderCallBack
     */
    void getInviteCode(PostInviteCodeModel model,FinderCallBack finderCallBack);

    /**
     * 获取邀请规则
     * @param model
     * @param finderCallBack
     */
    void getInviteRule(PostInviteRuleModel model,FinderCallBack finderCallBack);

    /**
     * 校验快捷登陆接口
     */
    void verifyLogin(PostLoginVerifyModel model,FinderCallBack finderCallBack);

    /**
     * 上传用户头像地址
     */
    void headUrl(PostHeadUrlModel model,FinderCallBack finderCallBack);

    /**
     * 提交乘客注册详情
     * @param model
     * @param callBack
     */
    void passengerRegDetail(PostPassengerRegisterDetailModel model, FinderCallBack callBack);

    /**
     * 获取个人详情
     * @param model
     * @param detailGetModelFinderCallBack
     */
    void PassengerDetailGet(PostPassengerDetailGetModel model, FinderCallBack detailGetModelFinderCallBack);

    /**
     * 更新个人详情
     * @param model
     * @param finderCallBack
     */
    void PassengerDetailUpdate(PostPassengerDetailUpdateModel model, FinderCallBack finderCallBack);
}
