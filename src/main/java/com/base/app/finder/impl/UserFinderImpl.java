/*
 * Runs account requests such as registration, login, password and profile changes, messages and
 * invite codes on AndroidAnnotations background threads. Each method calls sign() on its post
 * model, posts it as JSON to Dictionarys.rootUrl(), parses the reply into the matching response
 * type, and passes the success flag, request code and model to the inherited doUi. The @Background
 * id always equals that request code. Failures take two forms. The calls with codes 3, 2, 4, 5,
 * 20, 24, 25 and 26 pass the HttpPostException to doUiEX. The others report doUi(false, code, new
 * JsonBaseModel(), back), so their callbacks never receive the exception.
 */
package com.base.app.finder.impl;

import com.base.app.common.Dictionarys;
import com.base.app.finder.PBBaseFinder;
import com.base.app.finder.UserFinder;
import com.base.app.model.json.JsonBaseModel;
import com.base.app.model.json.JsonInviteCodeModel;
import com.base.app.model.json.JsonInviteCodeRuleModel;
import com.base.app.model.json.JsonLoginModel;
import com.base.app.model.json.JsonMessageCountModel;
import com.base.app.model.json.JsonPassengerDetailGetModel;
import com.base.app.model.json.JsonRegisterModel;
import com.base.app.model.json.JsonUserMessageModel;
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
import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.http.finder.FinderCallBack;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EBean;

@EBean
public class UserFinderImpl extends PBBaseFinder implements UserFinder {

    @Override
    @Background(id = "3")
    public void register(PostRegisterModel model, FinderCallBack back) {
        try {
            // sign() runs before the post because httpPostWithJSON sends the model object itself;
            // signing afterwards would not affect the request already sent.
            model.sign();
            String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
            // On a parsed reply, the model handed to doUi for code 3 is a JsonRegisterModel.
            JsonRegisterModel jsonModel = getHttpConnectRest().fromJson(json, JsonRegisterModel.class);
            doUi(jsonModel.success, 3, jsonModel, back);
        } catch (HttpPostException error) {
            // The exception object reaches the callback before it is printed, so a handler for
            // code 3 can inspect the transport failure.
            doUiEX(3, error, back);
            error.printStackTrace();
        }
    }

    /**
     * login shares JsonLoginModel with quickLogin but reports under code 2, so handlers must tell
     * the two logins apart by code, not by reply type.
     */
    @Override
    @Background(id = "2")
    public void login(PostLoginModel model, FinderCallBack back) {
        try {
            model.sign();
            String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
            JsonLoginModel jsonModel = getHttpConnectRest().fromJson(json, JsonLoginModel.class);
            doUi(jsonModel.success, 2, jsonModel, back);
        } catch (HttpPostException error) {
            doUiEX(2, error, back);
            error.printStackTrace();
        }
    }

    /**
     * Codes 4, 5, 20, 24, 26, 42, 44, 57, 66 and 67 parse replies only as JsonBaseModel, so their
     * callbacks carry only the base fields.
     */
    @Override
    @Background(id = "4")
    public void changePwd(PostChangePwdModel model, FinderCallBack back) {
        try {
            model.sign();
            String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
            JsonBaseModel jsonModel = getHttpConnectRest().fromJson(json, JsonBaseModel.class);
            doUi(jsonModel.success, 4, jsonModel, back);
        } catch (HttpPostException error) {
            doUiEX(4, error, back);
            error.printStackTrace();
        }
    }

    @Override
    @Background(id = "5")
    public void forgetPwd(PostForgetPwdModel model, FinderCallBack back) {
        try {
            model.sign();
            String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
            JsonBaseModel jsonModel = getHttpConnectRest().fromJson(json, JsonBaseModel.class);
            doUi(jsonModel.success, 5, jsonModel, back);
        } catch (HttpPostException error) {
            doUiEX(5, error, back);
            error.printStackTrace();
        }
    }

    @Override
    @Background(id = "20")
    public void headUrl(PostHeadUrlModel model, FinderCallBack back) {
        try {
            model.sign();
            String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
            JsonBaseModel jsonModel = getHttpConnectRest().fromJson(json, JsonBaseModel.class);
            doUi(jsonModel.success, 20, jsonModel, back);
        } catch (HttpPostException error) {
            doUiEX(20, error, back);
            error.printStackTrace();
        }
    }

    @Override
    @Background(id = "24")
    public void passengerRegDetail(PostPassengerRegisterDetailModel model, FinderCallBack back) {
        try {
            model.sign();
            String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
            JsonBaseModel jsonModel = getHttpConnectRest().fromJson(json, JsonBaseModel.class);
            doUi(jsonModel.success, 24, jsonModel, back);
        } catch (HttpPostException error) {
            doUiEX(24, error, back);
            error.printStackTrace();
        }
    }

    /**
     * The final modifier on model only blocks reassignment here, since nothing in this body
     * captures it; replies are parsed as JsonPassengerDetailGetModel under code 25.
     */
    @Override
    @Background(id = "25")
    public void PassengerDetailGet(final PostPassengerDetailGetModel model, FinderCallBack back) {
        try {
            model.sign();
            String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
            JsonPassengerDetailGetModel jsonModel = getHttpConnectRest().fromJson(json, JsonPassengerDetailGetModel.class);
            doUi(jsonModel.success, 25, jsonModel, back);
        } catch (HttpPostException error) {
            doUiEX(25, error, back);
            error.printStackTrace();
        }
    }

    /**
     * Profile updates go out under code 26, one above the detail fetch's 25, with a plain
     * JsonBaseModel reply.
     */
    @Override
    @Background(id = "26")
    public void PassengerDetailUpdate(PostPassengerDetailUpdateModel model, FinderCallBack back) {
        try {
            model.sign();
            String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
            JsonBaseModel jsonModel = getHttpConnectRest().fromJson(json, JsonBaseModel.class);
            doUi(jsonModel.success, 26, jsonModel, back);
        } catch (HttpPostException error) {
            doUiEX(26, error, back);
            error.printStackTrace();
        }
    }

    /**
     * From here to the end of the class, a failure yields a JsonBaseModel instead of the
     * JsonUserMessageModel that a parsed reply gives, so a handler for code 32 must check the type
     * before casting.
     */
    @Override
    @Background(id = "32")
    public void userMessage(PostUserMessageModel model, FinderCallBack back) {
        try {
            model.sign();
            String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
            JsonUserMessageModel jsonModel = getHttpConnectRest().fromJson(json, JsonUserMessageModel.class);
            doUi(jsonModel.success, 32, jsonModel, back);
        } catch (HttpPostException e) {
            // A freshly built JsonBaseModel is passed as the model; doUi receives the literal
            // false as the outcome, not any field of that object.
            doUi(false, 32, new JsonBaseModel(), back);
            e.printStackTrace();
        }
    }

    /**
     * Feedback is posted under code 44 and reported in the same way as userMessage.
     */
    @Override
    @Background(id = "44")
    public void sendFeedback(PostFeedbackModel model, FinderCallBack back) {
        try {
            model.sign();
            String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
            JsonBaseModel jsonModel = getHttpConnectRest().fromJson(json, JsonBaseModel.class);
            doUi(jsonModel.success, 44, jsonModel, back);
        } catch (HttpPostException e) {
            doUi(false, 44, new JsonBaseModel(), back);
            e.printStackTrace();
        }
    }

    /**
     * A network error and a reply with success false both arrive as doUi(false, 42, a
     * JsonBaseModel), so they can only be told apart by the model's fields.
     */
    @Override
    @Background(id = "42")
    public void getSmsCode(PostSmsCodeModel model, FinderCallBack back) {
        try {
            model.sign();
            String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
            JsonBaseModel jsonModel = getHttpConnectRest().fromJson(json, JsonBaseModel.class);
            doUi(jsonModel.success, 42, jsonModel, back);
        } catch (HttpPostException e) {
            doUi(false, 42, new JsonBaseModel(), back);
            e.printStackTrace();
        }
    }

    /**
     * checkUser reports under code 57 with a JsonBaseModel in both outcomes.
     */
    @Override
    @Background(id = "57")
    public void checkUser(PostCheckUserModel model, FinderCallBack back) {
        try {
            model.sign();
            String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
            JsonBaseModel jsonModel = getHttpConnectRest().fromJson(json, JsonBaseModel.class);
            doUi(jsonModel.success, 57, jsonModel, back);
        } catch (HttpPostException e) {
            doUi(false, 57, new JsonBaseModel(), back);
            e.printStackTrace();
        }
    }

    /**
     * Parses the reply only as JsonBaseModel under code 66, while login and quickLogin yield
     * JsonLoginModel.
     */
    @Override
    @Background(id = "66")
    public void verifyLogin(PostLoginVerifyModel model, FinderCallBack back) {
        try {
            model.sign();
            String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
            JsonBaseModel jsonModel = getHttpConnectRest().fromJson(json, JsonBaseModel.class);
            doUi(jsonModel.success, 66, jsonModel, back);
        } catch (HttpPostException e) {
            doUi(false, 66, new JsonBaseModel(), back);
            e.printStackTrace();
        }
    }

    /**
     * Mobile rebinding reports under code 67 with a JsonBaseModel in both outcomes.
     */
    @Override
    @Background(id = "67")
    public void changeBindMobile(PostChangeBindMobileModel model, FinderCallBack back) {
        try {
            model.sign();
            String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
            JsonBaseModel jsonModel = getHttpConnectRest().fromJson(json, JsonBaseModel.class);
            doUi(jsonModel.success, 67, jsonModel, back);
        } catch (HttpPostException e) {
            doUi(false, 67, new JsonBaseModel(), back);
            e.printStackTrace();
        }
    }

    /**
     * Success yields JsonMessageCountModel under code 70 and failure a plain JsonBaseModel, so
     * code that reads the count must check the type first.
     */
    @Override
    @Background(id = "70")
    public void getNewMessageCount(PostMessageCountModel model, FinderCallBack back) {
        try {
            model.sign();
            String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
            JsonMessageCountModel jsonModel = getHttpConnectRest().fromJson(json, JsonMessageCountModel.class);
            doUi(jsonModel.success, 70, jsonModel, back);
        } catch (HttpPostException e) {
            doUi(false, 70, new JsonBaseModel(), back);
            e.printStackTrace();
        }
    }

    /**
     * Success parses JsonInviteCodeModel under code 86; a transport failure sends no exception,
     * only false.
     */
    @Override
    @Background(id = "86")
    public void getInviteCode(PostInviteCodeModel model, FinderCallBack back) {
        try {
            model.sign();
            String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
            JsonInviteCodeModel jsonModel =
                getHttpConnectRest().fromJson(json, JsonInviteCodeModel.class);
            doUi(jsonModel.success, 86, jsonModel, back);
        } catch (HttpPostException e) {
            doUi(false, 86, new JsonBaseModel(), back);
            e.printStackTrace();
        }
    }

    /**
     * Request code 87 distinguishes it from getInviteCode,
     * which uses 86.
     */
    @Background(id = "87")
    @Override public void getInviteRule(PostInviteRuleModel model, FinderCallBack back) {
        // Success parses JsonInviteCodeRuleModel; a failure uses the same doUi(false, ...) form as
        // getInviteCode.
        try {
            model.sign();
            String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
            JsonInviteCodeRuleModel jsonModel =
                getHttpConnectRest().fromJson(json, JsonInviteCodeRuleModel.class);
            doUi(jsonModel.success, 87, jsonModel, back);
        } catch (HttpPostException e) {
            doUi(false, 87, new JsonBaseModel(), back);
            e.printStackTrace();
        }
    }

    /**
     * quickLogin yields the same JsonLoginModel as login on success, but under code 105. On
     * failure it sends doUi(false, 105, a JsonBaseModel), while login passes the exception to
     * doUiEX with code 2.
     */
    @Override
    @Background(id = "105")
    public void quickLogin(PostQuickLoginModel model, FinderCallBack back) {
        try {
            model.sign();
            String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
            JsonLoginModel jsonModel =
                getHttpConnectRest().fromJson(json, JsonLoginModel.class);
            doUi(jsonModel.success, 105, jsonModel, back);
        } catch (HttpPostException error) {
            // Because no exception is forwarded here, a handler for code 105 sees a failed quick
            // login only as false with a base model.
            doUi(false, 105, new JsonBaseModel(), back);
            error.printStackTrace();
        }
    }
}
