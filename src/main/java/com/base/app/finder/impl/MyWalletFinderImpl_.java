/*
 * Makes each wallet request on MyWalletFinderImpl a fire-and-forget call. The caller's thread only
 * enqueues a task and returns. The parent implementation then runs on an executor worker with the
 * same model and callback. Any result routed through doUi or doUiEX is handed back to the main
 * looper. The Handler is the only state the calls share. Instances come only from getInstance_,
 * and rebind swaps the stored Context.
 */
package com.base.app.finder.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.base.app.model.json.JsonBaseModel;
import com.base.app.model.post.PostChargeHistoryModel;
import com.base.app.model.post.PostChargeModel;
import com.base.app.model.post.PostDrawCashSumModel;
import com.base.app.model.post.PostMallUrlModel;
import com.base.app.model.post.PostMyWalletModel;
import com.base.app.model.post.PostPassengerMyQrcodeModel;
import com.base.app.model.post.PostPassengerTransferOrderListModel;
import com.base.app.model.post.PostScoreHistoryModel;
import com.base.app.model.post.PostWithDrawalsModel;
import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.http.finder.FinderCallBack;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Generated AndroidAnnotations subclass of MyWalletFinderImpl: each @Background method runs as a
 * BackgroundExecutor task under its id, and doUi and doUiEX are posted to the main thread.
 */
public final class MyWalletFinderImpl_
    extends MyWalletFinderImpl
{

    /**
     * Holds the Context from the constructor or the latest rebind; init_ runs after each
     * assignment.
     */
    private Context context_;
    /**
     * Built from Looper.getMainLooper() rather than the current looper. Runnables posted by doUi
     * and doUiEX therefore reach the main thread even when this object is created or called on a
     * worker thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    /**
     * Private, so getInstance_ is the only way to build one; the Context is stored before init_
     * runs.
     */
    private MyWalletFinderImpl_(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Returns a fresh object on every call and caches nothing, so two calls give two independent
     * handlers and contexts.
     */
    public static MyWalletFinderImpl_ getInstance_(Context context) {
        return new MyWalletFinderImpl_(context);
    }

    /**
     * Replaces the stored Context and reruns init_; the Handler is kept, so posts already queued
     * still run on the main thread.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Empty body; it runs after every Context assignment, both in the constructor and in rebind.
     */
    private void init_() {
    }

    /**
     * Returns at once, and super.doUi runs later on the main thread with the captured arguments.
     * Posts made from one thread run in the order they were made.
     */
    @Override
    public void doUi(final boolean success, final int findType, final JsonBaseModel model, final FinderCallBack callBack) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                MyWalletFinderImpl_.super.doUi(success, findType, model, callBack);
            }
        });
    }

    /**
     * Same hand-off for the failure path: the exception and callback are captured, and
     * super.doUiEX runs on the main thread after this method has returned.
     */
    @Override
    public void doUiEX(final int findType, final HttpPostException ex, final FinderCallBack callBack) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                MyWalletFinderImpl_.super.doUiEX(findType, ex, callBack);
            }
        });
    }

    /**
     * Queues the parent getMyMoney under task id 60 with a delay of 0 and returns without waiting.
     * The callback is never called from this method itself.
     */
    @Override
    public void getMyMoney(final PostMyWalletModel model, final FinderCallBack back) {
        // The id string is what BackgroundExecutor.cancelAll matches, so a task queued here can be
        // cancelled by id.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("60", 0, "") {
            @Override
            public void execute() {
                // Any Throwable, an Error included, goes to the process's default uncaught handler
                // on this worker thread and is not left to the executor.
                try {
                    MyWalletFinderImpl_.super.getMyMoney(model, back);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Queues the parent chargeAli under id 61. chargeWX takes the same PostChargeModel type but
     * runs as its own task.
     */
    @Override
    public void chargeAli(final PostChargeModel model, final FinderCallBack back) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("61", 0, "") {
            @Override
            public void execute() {
                try {
                    MyWalletFinderImpl_.super.chargeAli(model, back);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Same shape as chargeAli but under id 62, so each of the two charge tasks can be cancelled
     * without touching the other.
     */
    @Override
    public void chargeWX(final PostChargeModel model, final FinderCallBack back) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("62", 0, "") {
            @Override
            public void execute() {
                try {
                    MyWalletFinderImpl_.super.chargeWX(model, back);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Queues the parent getChargeHistory under id 63. Only the model reference is captured, so
     * changes made to the model before the task runs are what the parent sees.
     */
    @Override
    public void getChargeHistory(final PostChargeHistoryModel model, final FinderCallBack back) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("63", 0, "") {
            @Override
            public void execute() {
                try {
                    MyWalletFinderImpl_.super.getChargeHistory(model, back);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Queues the parent getDrawCashSum under id 106. Ids do not follow method order: this one sits
     * between withDrawals at 65 and getWithdrawOrderList at 107.
     */
    @Override
    public void getDrawCashSum(final PostDrawCashSumModel model, final FinderCallBack back) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("106", 0, "") {
            @Override
            public void execute() {
                try {
                    MyWalletFinderImpl_.super.getDrawCashSum(model, back);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Queues the parent withDrawals under id 65 and returns before the request runs.
     */
    @Override
    public void withDrawals(final PostWithDrawalsModel model, final FinderCallBack back) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("65", 0, "") {
            @Override
            public void execute() {
                try {
                    MyWalletFinderImpl_.super.withDrawals(model, back);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Queues the parent getScoreHistory under id 68.
     */
    @Override
    public void getScoreHistory(final PostScoreHistoryModel model, final FinderCallBack back) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("68", 0, "") {
            @Override
            public void execute() {
                try {
                    MyWalletFinderImpl_.super.getScoreHistory(model, back);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Queues the parent getLinkUrlOfMall under id 83.
     */
    @Override
    public void getLinkUrlOfMall(final PostMallUrlModel model, final FinderCallBack back) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("83", 0, "") {
            @Override
            public void execute() {
                try {
                    MyWalletFinderImpl_.super.getLinkUrlOfMall(model, back);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Queues the parent getPassengerMyQrcode under id 104.
     */
    @Override
    public void getPassengerMyQrcode(final PostPassengerMyQrcodeModel model, final FinderCallBack back) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("104", 0, "") {
            @Override
            public void execute() {
                try {
                    MyWalletFinderImpl_.super.getPassengerMyQrcode(model, back);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Queues the parent getWithdrawOrderList under id 107 with a
     * PostPassengerTransferOrderListModel, passed through unchanged.
     */
    @Override
    public void getWithdrawOrderList(final PostPassengerTransferOrderListModel model, final FinderCallBack back) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("107", 0, "") {
            @Override
            public void execute() {
                try {
                    MyWalletFinderImpl_.super.getWithdrawOrderList(model, back);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
