/*
 * Turns MyTicketFinderImpl's request methods into non-blocking calls: each override queues the
 * parent's body as a BackgroundExecutor task with its own id and returns immediately, and doUi and
 * doUiEX are re-posted to a main-looper Handler. Because the parent's own calls to doUi or doUiEX
 * dispatch to these overrides, they run on the main thread even when made from a worker. A
 * Throwable escaping a task is passed to the default uncaught-exception handler rather than to the
 * caller. Each getInstance_ call creates a new instance; rebind replaces its Context.
 */
package com.base.app.finder.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.base.app.model.json.JsonBaseModel;
import com.base.app.model.post.PostAllMonthTicketModel;
import com.base.app.model.post.PostBusListModel;
import com.base.app.model.post.PostCancleOrderModel;
import com.base.app.model.post.PostMyTicketModel;
import com.base.app.model.post.PostOrderListNoPayModel;
import com.base.app.model.post.PostOrderListPayModel;
import com.base.app.model.post.PostOrderRefundModel;
import com.base.app.model.post.PostOrderRefundMoneyModel;
import com.base.app.model.post.PostPassengerFerryOrderPayingModel;
import com.base.app.model.post.PostSelfVerifyTicketModel;
import com.base.app.model.post.PostUnTakeSeatDateModel;
import com.base.app.model.post.PostUnTakeSeatModel;
import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.http.finder.FinderCallBack;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Generated AndroidAnnotations subclass of MyTicketFinderImpl: each @Background method runs as a
 * BackgroundExecutor task under its id, and doUi and doUiEX are posted to the main thread.
 */
public final class MyTicketFinderImpl_
    extends MyTicketFinderImpl
{

    /**
     * Context from construction or the latest rebind.
     */
    private Context context_;
    /**
     * Tied to the main looper regardless of which thread creates the instance; both UI overrides
     * post through it, so they run in the order posted.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    /**
     * Only getInstance_ calls this; init_ runs after the context is stored.
     */
    private MyTicketFinderImpl_(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Not a singleton: each call yields a new instance.
     */
    public static MyTicketFinderImpl_ getInstance_(Context context) {
        return new MyTicketFinderImpl_(context);
    }

    /**
     * Replaces the context in place and reruns init_; queued tasks keep using this object.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
    }

    /**
     * Moves the parent's doUi onto the main thread; the qualified super reaches the parent's body,
     * whereas an unqualified call here would re-enter this override and post endlessly.
     */
    @Override
    public void doUi(final boolean success, final int findType, final JsonBaseModel model, final FinderCallBack callBack) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                MyTicketFinderImpl_.super.doUi(success, findType, model, callBack);
            }
        });
    }

    /**
     * Same main-thread hand-off for the exception path; the exception and callBack are captured by
     * reference.
     */
    @Override
    public void doUiEX(final int findType, final HttpPostException ex, final FinderCallBack callBack) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                MyTicketFinderImpl_.super.doUiEX(findType, ex, callBack);
            }
        });
    }

    /**
     * findMyTicket, findMyDayTicket, findMyMonthTicket and findMyActTicket all take
     * PostMyTicketModel but each has its own task id, so cancelling one leaves the others queued.
     */
    @Override
    public void findMyTicket(final PostMyTicketModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("17", 0, "") {
            @Override
            public void execute() {
                try {
                    MyTicketFinderImpl_.super.findMyTicket(model, callBack);
                } catch (Throwable e) {
                    // Errors as well as exceptions from the parent are caught and forwarded with
                    // the worker thread to the default handler, so none is lost inside the
                    // executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Bare Object parameter, passed through unchecked; a cast failure in the parent happens on the
     * worker thread and is caught by this task.
     */
    @Override
    public void findMyTicketMap(final Object object, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("18", 0, "") {
            @Override
            public void execute() {
                try {
                    MyTicketFinderImpl_.super.findMyTicketMap(object, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * findOrderNext takes the same PostOrderListNoPayModel type under a different id.
     */
    @Override
    public void findOrderNoPay(final PostOrderListNoPayModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("21", 0, "") {
            @Override
            public void execute() {
                try {
                    MyTicketFinderImpl_.super.findOrderNoPay(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Returns before the parent's body starts; nothing is returned, so the caller learns the
     * outcome through callBack.
     */
    @Override
    public void findOrderPay(final PostOrderListPayModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("22", 0, "") {
            @Override
            public void execute() {
                try {
                    MyTicketFinderImpl_.super.findOrderPay(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Two quick calls queue two tasks; nothing here drops or merges a repeat.
     */
    @Override
    public void cancleOrderPay(final PostCancleOrderModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("23", 0, "") {
            @Override
            public void execute() {
                try {
                    MyTicketFinderImpl_.super.cancleOrderPay(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Model and callBack are captured by reference, hence final; the caller's later edits to the
     * model can be seen by the task.
     */
    @Override
    public void refundTicket(final PostOrderRefundModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("56", 0, "") {
            @Override
            public void execute() {
                try {
                    MyTicketFinderImpl_.super.refundTicket(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * untakeSeatDate further down has its own model type and id; this override does not coordinate
     * with it.
     */
    @Override
    public void untakeSeat(final PostUnTakeSeatModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("59", 0, "") {
            @Override
            public void execute() {
                try {
                    MyTicketFinderImpl_.super.untakeSeat(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Task ids are unique across these finder classes, so cancelAll with this id affects only this
     * method.
     */
    @Override
    public void findAllMonthTicket(final PostAllMonthTicketModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("54", 0, "") {
            @Override
            public void execute() {
                try {
                    MyTicketFinderImpl_.super.findAllMonthTicket(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Its own model type, distinct from the one findOrderNoPay takes.
     */
    @Override
    public void findBdOrderNoPay(final PostPassengerFerryOrderPayingModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("103", 0, "") {
            @Override
            public void execute() {
                try {
                    MyTicketFinderImpl_.super.findBdOrderNoPay(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Same model type as findOrderNoPay, separate id, so the two can be cancelled independently.
     */
    @Override
    public void findOrderNext(final PostOrderListNoPayModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("85", 0, "") {
            @Override
            public void execute() {
                try {
                    MyTicketFinderImpl_.super.findOrderNext(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Queued without delay; the parent's body runs on an executor thread, so view work has to go
     * through doUi or doUiEX.
     */
    @Override
    public void untakeSeatDate(final PostUnTakeSeatDateModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("76", 0, "") {
            @Override
            public void execute() {
                try {
                    MyTicketFinderImpl_.super.untakeSeatDate(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * The caller is not blocked, whatever the parent's work costs.
     */
    @Override
    public void selfCheckTicket(final PostSelfVerifyTicketModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("81", 0, "") {
            @Override
            public void execute() {
                try {
                    MyTicketFinderImpl_.super.selfCheckTicket(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Shares PostMyTicketModel with findMyTicket; one model object reused across these calls is
     * the same object every queued task reads.
     */
    @Override
    public void findMyDayTicket(final PostMyTicketModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("90", 0, "") {
            @Override
            public void execute() {
                try {
                    MyTicketFinderImpl_.super.findMyDayTicket(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Same wrapping and model type as findMyDayTicket, with its own id.
     */
    @Override
    public void findMyMonthTicket(final PostMyTicketModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("91", 0, "") {
            @Override
            public void execute() {
                try {
                    MyTicketFinderImpl_.super.findMyMonthTicket(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Last of the four PostMyTicketModel overrides.
     */
    @Override
    public void findMyActTicket(final PostMyTicketModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("92", 0, "") {
            @Override
            public void execute() {
                try {
                    MyTicketFinderImpl_.super.findMyActTicket(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * A failure in the parent does not surface to this caller; it reaches only the default
     * uncaught-exception handler.
     */
    @Override
    public void getRefoundMoney(final PostOrderRefundMoneyModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("96", 0, "") {
            @Override
            public void execute() {
                try {
                    MyTicketFinderImpl_.super.getRefoundMoney(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Final override here; like the rest it only schedules the parent's work and passes callBack
     * through unchanged.
     */
    @Override
    public void getBusListOfRoute(final PostBusListModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("98", 0, "") {
            @Override
            public void execute() {
                try {
                    MyTicketFinderImpl_.super.getBusListOfRoute(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
