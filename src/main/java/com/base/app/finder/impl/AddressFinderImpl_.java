/*
 * Wraps AddressFinderImpl so that each request method runs on an androidannotations
 * BackgroundExecutor task and each callback step runs on the main thread. A request call queues a
 * Task carrying the same id as the method's @Background annotation, then returns. The task calls
 * the superclass method, which does the network work and then calls doUi or doUiEX. Because those
 * two are overridden here, the call is posted to a main-looper Handler before the superclass
 * version runs. Instances come only from getInstance_, which creates a new object on every call.
 */
package com.base.app.finder.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.base.app.model.json.JsonBaseModel;
import com.base.app.model.post.PostAddressAddModel;
import com.base.app.model.post.PostAddressDeleteModel;
import com.base.app.model.post.PostAddressGetModel;
import com.base.app.model.post.PostAddressUpdateModel;
import com.base.app.model.post.PostSearchHistoryModel;
import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.http.finder.FinderCallBack;

import org.androidannotations.api.BackgroundExecutor;

public final class AddressFinderImpl_
    extends AddressFinderImpl
{

    private Context context_;

    /**
     * Private, so getInstance_ is the only way to construct one. handler_ is assigned by its field
     * initializer before init_ runs, even though it is declared further down.
     */
    private AddressFinderImpl_(Context context) {
        context_ = context;
        init_();
    }

    public static AddressFinderImpl_ getInstance_(Context context) {
        return new AddressFinderImpl_(context);
    }

    private Handler handler_ = new Handler(Looper.getMainLooper());

    /**
     * Replaces the stored Context and reruns init_, which has nothing to do here.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
    }

    @Override
    public void doUi(final boolean success, final int findType, final JsonBaseModel result, final FinderCallBack back) {
        // super.doUi is deferred through handler_, so it runs on the main thread after the
        // background call that triggered it has returned. The final parameters are what the posted
        // Runnable captures.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                AddressFinderImpl_.super.doUi(success, findType, result, back);
            }

        }
        );
    }

    @Override
    public void doUiEX(final int findType, final HttpPostException ex, final FinderCallBack back) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                AddressFinderImpl_.super.doUiEX(findType, ex, back);
            }

        }
        );
    }

    @Override
    public void addAddress(final PostAddressAddModel model, final FinderCallBack back) {
        // The Task arguments are the id "38", a delay of 0 and an empty serial. The id matches
        // @Background(id = "38"), so this task can be cancelled by id through BackgroundExecutor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("38", 0, "") {


            @Override
            public void execute() {
                try {
                    AddressFinderImpl_.super.addAddress(model, back);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void updateAddress(final PostAddressUpdateModel model, final FinderCallBack back) {
        // Same wrapping as addAddress, with the id "40" taken from updateAddress's @Background
        // annotation.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("40", 0, "") {


            @Override
            public void execute() {
                try {
                    AddressFinderImpl_.super.updateAddress(model, back);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void getAddress(final PostAddressGetModel model, final FinderCallBack back) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("39", 0, "") {


            @Override
            public void execute() {
                try {
                    AddressFinderImpl_.super.getAddress(model, back);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void deleteAddress(final PostAddressDeleteModel model, final FinderCallBack back) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("41", 0, "") {


            @Override
            public void execute() {
                try {
                    AddressFinderImpl_.super.deleteAddress(model, back);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void getSearchHistory(final PostSearchHistoryModel model, final FinderCallBack back) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("101", 0, "") {


            @Override
            public void execute() {
                try {
                    AddressFinderImpl_.super.getSearchHistory(model, back);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}
