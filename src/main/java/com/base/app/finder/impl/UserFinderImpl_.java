/*
 * Makes every account request on UserFinderImpl, from login and registration to profile, SMS code,
 * messages and invites, a non-blocking call. Each public method only wraps the parent call in an
 * executor task and returns. The parent then runs on a worker thread. Anything it reports through
 * doUi or doUiEX is reposted to the main looper before the parent's logic runs. The single
 * main-thread Handler is the only state the methods share. This class imposes no order between two
 * queued requests, so a caller that needs one step done before another must wait for the first
 * step's callback.
 */
package com.base.app.finder.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.base.app.model.json.JsonBaseModel;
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

import org.androidannotations.api.BackgroundExecutor;

/**
 * Generated AndroidAnnotations subclass of UserFinderImpl: each @Background method runs as a
 * BackgroundExecutor task under its id, and doUi and doUiEX are posted to the main thread.
 */
public final class UserFinderImpl_
    extends UserFinderImpl
{

    /**
     * Holds the Context from construction or the latest rebind; each assignment is followed by
     * init_.
     */
    private Context context_;
    /**
     * Tied to the main looper at field initialisation, so UI hand-offs reach the main thread no
     * matter which thread built this object.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    /**
     * Private constructor; getInstance_ is the only entry point, and init_ runs once the Context
     * is set.
     */
    private UserFinderImpl_(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Builds a new instance on every call, with no sharing. Each caller gets its own Handler
     * reference and Context.
     */
    public static UserFinderImpl_ getInstance_(Context context) {
        return new UserFinderImpl_(context);
    }

    /**
     * Swaps in a new Context and reruns init_; the Handler and anything already posted to it are
     * untouched.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Intentionally empty here; it is called after every Context assignment.
     */
    private void init_() {
    }

    /**
     * Defers super.doUi to the main thread and returns immediately. Posts from the same thread run
     * in posting order, so two results posted in turn arrive in that order.
     */
    @Override
    public void doUi(final boolean success, final int findType, final JsonBaseModel model, final FinderCallBack callBack) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                UserFinderImpl_.super.doUi(success, findType, model, callBack);
            }
        });
    }

    /**
     * Defers super.doUiEX, with the captured exception, to the main thread. This method returns
     * before the parent's failure handling runs.
     */
    @Override
    public void doUiEX(final int findType, final HttpPostException ex, final FinderCallBack callBack) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                UserFinderImpl_.super.doUiEX(findType, ex, callBack);
            }
        });
    }

    /**
     * Queues the parent register under id 3 and returns before it runs. A login issued straight
     * afterwards is not held back by this class until registration ends.
     */
    @Override
    public void register(final PostRegisterModel model, final FinderCallBack back) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("3", 0, "") {
            @Override
            public void execute() {
                // A Throwable from the parent is handed to the default uncaught handler on the
                // worker thread, not swallowed by the executor.
                try {
                    UserFinderImpl_.super.register(model, back);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Queues the parent login under id 2 with zero delay. The caller learns the outcome only
     * through the callback path, never from this return.
     */
    @Override
    public void login(final PostLoginModel model, final FinderCallBack back) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("2", 0, "") {
            @Override
            public void execute() {
                try {
                    UserFinderImpl_.super.login(model, back);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Queues the parent changePwd under id 4; the model reference is captured as is, not copied.
     */
    @Override
    public void changePwd(final PostChangePwdModel model, final FinderCallBack back) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("4", 0, "") {
            @Override
            public void execute() {
                try {
                    UserFinderImpl_.super.changePwd(model, back);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Queues the parent forgetPwd under id 5 and returns at once.
     */
    @Override
    public void forgetPwd(final PostForgetPwdModel model, final FinderCallBack back) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("5", 0, "") {
            @Override
            public void execute() {
                try {
                    UserFinderImpl_.super.forgetPwd(model, back);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Queues the parent passengerRegDetail under id 24.
     */
    @Override
    public void passengerRegDetail(final PostPassengerRegisterDetailModel model, final FinderCallBack back) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("24", 0, "") {
            @Override
            public void execute() {
                try {
                    UserFinderImpl_.super.passengerRegDetail(model, back);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Queues the parent PassengerDetailGet under id 25. A fetch queued right after
     * PassengerDetailUpdate is not made to wait for that update here.
     */
    @Override
    public void PassengerDetailGet(final PostPassengerDetailGetModel model, final FinderCallBack back) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("25", 0, "") {
            @Override
            public void execute() {
                try {
                    UserFinderImpl_.super.PassengerDetailGet(model, back);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Queues the parent PassengerDetailUpdate under id 26. Ids 24, 25 and 26 let each
     * passenger-detail task be cancelled on its own through BackgroundExecutor.
     */
    @Override
    public void PassengerDetailUpdate(final PostPassengerDetailUpdateModel model, final FinderCallBack back) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("26", 0, "") {
            @Override
            public void execute() {
                try {
                    UserFinderImpl_.super.PassengerDetailUpdate(model, back);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Queues the parent userMessage under id 32.
     */
    @Override
    public void userMessage(final PostUserMessageModel model, final FinderCallBack back) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("32", 0, "") {
            @Override
            public void execute() {
                try {
                    UserFinderImpl_.super.userMessage(model, back);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Queues the parent sendFeedback under id 44.
     */
    @Override
    public void sendFeedback(final PostFeedbackModel model, final FinderCallBack back) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("44", 0, "") {
            @Override
            public void execute() {
                try {
                    UserFinderImpl_.super.sendFeedback(model, back);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Queues the parent getSmsCode under id 42. Repeated calls each queue a new task, since
     * nothing here drops duplicates.
     */
    @Override
    public void getSmsCode(final PostSmsCodeModel model, final FinderCallBack back) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("42", 0, "") {
            @Override
            public void execute() {
                try {
                    UserFinderImpl_.super.getSmsCode(model, back);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Queues the parent checkUser under id 57.
     */
    @Override
    public void checkUser(final PostCheckUserModel model, final FinderCallBack back) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("57", 0, "") {
            @Override
            public void execute() {
                try {
                    UserFinderImpl_.super.checkUser(model, back);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Queues the parent verifyLogin under id 66 and returns before verification starts.
     */
    @Override
    public void verifyLogin(final PostLoginVerifyModel model, final FinderCallBack back) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("66", 0, "") {
            @Override
            public void execute() {
                try {
                    UserFinderImpl_.super.verifyLogin(model, back);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Queues the parent changeBindMobile under id 67.
     */
    @Override
    public void changeBindMobile(final PostChangeBindMobileModel model, final FinderCallBack back) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("67", 0, "") {
            @Override
            public void execute() {
                try {
                    UserFinderImpl_.super.changeBindMobile(model, back);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Queues the parent getNewMessageCount under id 70. Calling it repeatedly queues one task per
     * call.
     */
    @Override
    public void getNewMessageCount(final PostMessageCountModel model, final FinderCallBack back) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("70", 0, "") {
            @Override
            public void execute() {
                try {
                    UserFinderImpl_.super.getNewMessageCount(model, back);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Queues the parent headUrl under id 20.
     */
    @Override
    public void headUrl(final PostHeadUrlModel model, final FinderCallBack back) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("20", 0, "") {
            @Override
            public void execute() {
                try {
                    UserFinderImpl_.super.headUrl(model, back);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Queues the parent getInviteCode under id 86.
     */
    @Override
    public void getInviteCode(final PostInviteCodeModel model, final FinderCallBack back) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("86", 0, "") {
            @Override
            public void execute() {
                try {
                    UserFinderImpl_.super.getInviteCode(model, back);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Queues the parent getInviteRule under id 87.
     */
    @Override
    public void getInviteRule(final PostInviteRuleModel model, final FinderCallBack back) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("87", 0, "") {
            @Override
            public void execute() {
                try {
                    UserFinderImpl_.super.getInviteRule(model, back);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Queues the parent quickLogin under id 105. It is separate from the login task at id 2, so
     * cancelling one id leaves the other queued.
     */
    @Override
    public void quickLogin(final PostQuickLoginModel model, final FinderCallBack back) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("105", 0, "") {
            @Override
            public void execute() {
                try {
                    UserFinderImpl_.super.quickLogin(model, back);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
