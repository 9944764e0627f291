package com.base.app.finder.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.base.app.model.json.JsonBaseModel;
import com.base.app.model.post.PostAllMonthTicketModel;
import com.base.app.model.post.PostCancleOrderModel;
import com.base.app.model.post.PostMyTicketModel;
import com.base.app.model.post.PostOrderListNoPayModel;
import com.base.app.model.post.PostOrderListPayModel;
import com.base.app.model.post.PostOrderRefundModel;
import com.base.app.model.post.PostPassengerFerryOrderPayingModel;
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

    private Context context_;
    private Handler handler_ = new Handler(Looper.getMainLooper());

    private MyTicketFinderImpl_(Context context) {
        context_ = context;
        init_();
    }

    public static MyTicketFinderImpl_ getInstance_(Context context) {
        return new MyTicketFinderImpl_(context);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
    }

    @Override
    public void doUi(final boolean success, final int findType, final JsonBaseModel model, final FinderCallBack callBack) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                MyTicketFinderImpl_.super.doUi(success, findType, model, callBack);
            }
        });
    }

    @Override
    public void doUiEX(final int findType, final HttpPostException ex, final FinderCallBack callBack) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                MyTicketFinderImpl_.super.doUiEX(findType, ex, callBack);
            }
        });
    }

    @Override
    public void findMyTicket(final PostMyTicketModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("17", 0, "") {
            @Override
            public void execute() {
                try {
                    MyTicketFinderImpl_.super.findMyTicket(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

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

}
