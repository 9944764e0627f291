/*
 * Gives BuyTicketFinderImpl's request methods an asynchronous front: each override queues the
 * parent's body on BackgroundExecutor under its own task id and returns at once, while doUi and
 * doUiEX, overridden here, are re-posted to a main-looper Handler. Any call the parent makes to
 * doUi or doUiEX from a worker thread therefore runs on the main thread through virtual dispatch.
 * A Throwable from a background body goes to the thread's default uncaught-exception handler.
 * getInstance_ builds a new instance on each call; rebind replaces its Context.
 */
package com.base.app.finder.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.base.app.model.json.JsonBaseModel;
import com.base.app.model.post.PostAliPayModel;
import com.base.app.model.post.PostBuyTicketResultModel;
import com.base.app.model.post.PostBuyTicketTypeModel;
import com.base.app.model.post.PostCheckPaidModel;
import com.base.app.model.post.PostExchangeVoucherModel;
import com.base.app.model.post.PostGetReturnLineModel;
import com.base.app.model.post.PostOrderCheckModel;
import com.base.app.model.post.PostOrderTicketModel;
import com.base.app.model.post.PostPassengerRouteWantRideModel;
import com.base.app.model.post.PostPassengerVoucherGainModel;
import com.base.app.model.post.PostTicketTypeModel;
import com.base.app.model.post.PostWalletPayModel;
import com.base.app.model.post.PostWxPayModel;
import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.http.finder.FinderCallBack;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Generated AndroidAnnotations subclass of BuyTicketFinderImpl: each @Background method runs as a
 * BackgroundExecutor task under its id, and doUi and doUiEX are posted to the main thread.
 */
public final class BuyTicketFinderImpl_
    extends BuyTicketFinderImpl
{

    /**
     * Held from construction or the latest rebind; each instance keeps its own reference.
     */
    private Context context_;
    /**
     * Main-looper Handler created with the instance, whichever thread builds it; both UI overrides
     * post through it, so their Runnables run in post order.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    /**
     * Reachable only via getInstance_; stores the context before init_ runs.
     */
    private BuyTicketFinderImpl_(Context context) {
        context_ = context;
        init_();
    }

    /**
     * No caching: each call returns a separate instance with its own Handler.
     */
    public static BuyTicketFinderImpl_ getInstance_(Context context) {
        return new BuyTicketFinderImpl_(context);
    }

    /**
     * Replaces the context on this existing object and reruns init_; queued tasks are unaffected.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
    }

    /**
     * Re-posts the parent's doUi to the main thread. The qualified super call reaches the parent's
     * body; an unqualified doUi would land back in this override and post again without end.
     */
    @Override
    public void doUi(final boolean success, final int findType, final JsonBaseModel model, final FinderCallBack callBack) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                BuyTicketFinderImpl_.super.doUi(success, findType, model, callBack);
            }
        });
    }

    /**
     * Failure-path counterpart to doUi; the exception object is handed by reference to the
     * main-thread Runnable.
     */
    @Override
    public void doUiEX(final int findType, final HttpPostException ex, final FinderCallBack callBack) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                BuyTicketFinderImpl_.super.doUiEX(findType, ex, callBack);
            }
        });
    }

    /**
     * The Object parameter is passed through with no type check here; a cast the parent makes
     * fails on the worker thread and is caught below.
     */
    @Override
    public void findMonthlyTicketList(final Object object, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("11", 0, "") {
            @Override
            public void execute() {
                try {
                    BuyTicketFinderImpl_.super.findMonthlyTicketList(object, callBack);
                } catch (Throwable e) {
                    // Catching Throwable keeps any error from the parent, not only exceptions,
                    // from vanishing inside the executor; the default handler receives it along
                    // with the worker thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Also takes a bare Object; its id differs from findMonthlyTicketList's, so the two are
     * cancelled separately.
     */
    @Override
    public void findTemporaryTicket(final Object object, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("12", 0, "") {
            @Override
            public void execute() {
                try {
                    BuyTicketFinderImpl_.super.findTemporaryTicket(object, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Queued with no delay and returns before the parent's body starts, so the outcome reaches the
     * caller through callBack or what the parent does.
     */
    @Override
    public void findTicket(final PostBuyTicketTypeModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("13", 0, "") {
            @Override
            public void execute() {
                try {
                    BuyTicketFinderImpl_.super.findTicket(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Ids are not in method order (46 here, 13 and 14 around it); the code uses them only as
     * labels that cancelAll can match.
     */
    @Override
    public void findTicketType(final PostTicketTypeModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("46", 0, "") {
            @Override
            public void execute() {
                try {
                    BuyTicketFinderImpl_.super.findTicketType(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Another bare Object parameter; nothing is checked before the task is queued.
     */
    @Override
    public void findTicketPrice(final Object object, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("14", 0, "") {
            @Override
            public void execute() {
                try {
                    BuyTicketFinderImpl_.super.findTicketPrice(object, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Model and callBack are captured by reference in the anonymous Task, hence final; later
     * changes to the model by the caller can be seen by the task.
     */
    @Override
    public void findTicketOrder(final PostOrderTicketModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("15", 0, "") {
            @Override
            public void execute() {
                try {
                    BuyTicketFinderImpl_.super.findTicketOrder(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Two quick calls queue two tasks; nothing here drops or merges repeats.
     */
    @Override
    public void findTicketPay(final Object object, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("16", 0, "") {
            @Override
            public void execute() {
                try {
                    BuyTicketFinderImpl_.super.findTicketPay(object, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * The parent's body runs on an executor thread, so any view work must go through doUi or
     * doUiEX.
     */
    @Override
    public void findVoucher(final PostPassengerVoucherGainModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("37", 0, "") {
            @Override
            public void execute() {
                try {
                    BuyTicketFinderImpl_.super.findVoucher(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Task id 47 is unique across these finder classes, so cancelling it affects only this method.
     */
    @Override
    public void findReturnLine(final PostGetReturnLineModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("47", 0, "") {
            @Override
            public void execute() {
                try {
                    BuyTicketFinderImpl_.super.findReturnLine(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Returns at once; the caller cannot tell from the return whether the parent's work succeeded.
     */
    @Override
    public void notifyBuyTicketResult(final PostBuyTicketResultModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("49", 0, "") {
            @Override
            public void execute() {
                try {
                    BuyTicketFinderImpl_.super.notifyBuyTicketResult(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * checkOrder and checkOrderPaid take different model types and run under separate ids.
     */
    @Override
    public void checkOrder(final PostOrderCheckModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("48", 0, "") {
            @Override
            public void execute() {
                try {
                    BuyTicketFinderImpl_.super.checkOrder(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * wxPay, aliPay and walletPay each have their own model type and task id; nothing here orders
     * one after another.
     */
    @Override
    public void wxPay(final PostWxPayModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("55", 0, "") {
            @Override
            public void execute() {
                try {
                    BuyTicketFinderImpl_.super.wxPay(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Same wrapping as wxPay; a Throwable from the parent never reaches the caller, only the
     * default handler.
     */
    @Override
    public void aliPay(final PostAliPayModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("58", 0, "") {
            @Override
            public void execute() {
                try {
                    BuyTicketFinderImpl_.super.aliPay(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Its own id, so it can be cancelled without touching the two calls above.
     */
    @Override
    public void walletPay(final PostWalletPayModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("64", 0, "") {
            @Override
            public void execute() {
                try {
                    BuyTicketFinderImpl_.super.walletPay(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Queued like the others; the caller must not treat the work as done when this returns.
     */
    @Override
    public void checkOrderPaid(final PostCheckPaidModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("69", 0, "") {
            @Override
            public void execute() {
                try {
                    BuyTicketFinderImpl_.super.checkOrderPaid(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * The captured model is read by the parent on the worker thread, possibly while the caller
     * still holds it.
     */
    @Override
    public void routeWantRide(final PostPassengerRouteWantRideModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("73", 0, "") {
            @Override
            public void execute() {
                try {
                    BuyTicketFinderImpl_.super.routeWantRide(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Last override here; like the rest it only schedules work and passes callBack through
     * unchanged.
     */
    @Override
    public void exchangeVoucher(final PostExchangeVoucherModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("88", 0, "") {
            @Override
            public void execute() {
                try {
                    BuyTicketFinderImpl_.super.exchangeVoucher(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
