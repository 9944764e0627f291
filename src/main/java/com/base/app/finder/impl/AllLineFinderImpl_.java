/*
 * Makes every request method of AllLineFinderImpl return to its caller at once: each override
 * hands the parent's body to BackgroundExecutor as a task, while doUi, doUiEX and
 * findAllLineListUI are re-posted to a Handler on the main looper. Because those three are
 * overridden here, a call to any of them made from inside a parent method on a worker thread is
 * sent to the main thread by virtual dispatch. A Throwable escaping a background body goes to the
 * default uncaught-exception handler. Instances come only from getInstance_, and rebind swaps the
 * held Context.
 */
package com.base.app.finder.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.base.app.model.json.JsonBaseModel;
import com.base.app.model.json.JsonAllLineListModel;
import com.base.app.model.post.PostApplyNewLineModel;
import com.base.app.model.post.PostApplyRecruitModel;
import com.base.app.model.post.PostCancelNewLineModel;
import com.base.app.model.post.PostCancelMyPrepareRouteEnrollModel;
import com.base.app.model.post.PostLineDetailModel;
import com.base.app.model.post.PostLineModel;
import com.base.app.model.post.PostNearbyRouteModel;
import com.base.app.model.post.PostPassengerMyPrepareRouteEnrollModel;
import com.base.app.model.post.PostPassengerMyPrepareRouteRequestModel;
import com.base.app.model.post.PostRecruitDetailModel;
import com.base.app.model.post.PostRecruitLineModel;
import com.base.app.model.post.PostRouteCommentAddModel;
import com.base.app.model.post.PostRouteCommentListModel;
import com.base.app.model.post.PostRouteHotModel;
import com.base.app.model.post.PostSearchRecruitNumberModel;
import com.base.app.model.post.PostSearchRouteNumberModel;
import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.http.finder.FinderCallBack;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Generated AndroidAnnotations subclass of AllLineFinderImpl: each @Background method runs as a
 * BackgroundExecutor task under its id, and doUi and doUiEX are posted to the main thread.
 */
public final class AllLineFinderImpl_
    extends AllLineFinderImpl
{

    /**
     * Set by the constructor and replaced by rebind; the instance keeps a strong reference to
     * whatever Context was last passed in.
     */
    private Context context_;
    /**
     * Bound to the main looper when the field is initialised, not to the creating thread's looper,
     * so an instance built on a worker thread still delivers its UI posts to the main thread;
     * Runnables posted through it run one at a time in the order posted.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    /**
     * Private, so instances come only through getInstance_; init_ runs after context_ is stored,
     * so setup placed there can already read it.
     */
    private AllLineFinderImpl_(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Builds a fresh instance on every call rather than sharing one, so each caller gets its own
     * Handler and context reference.
     */
    public static AllLineFinderImpl_ getInstance_(Context context) {
        return new AllLineFinderImpl_(context);
    }

    /**
     * Swaps the held context and reruns init_ on the same object; tasks already queued keep
     * running against this instance.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
    }

    /**
     * Defers the parent's doUi to the main thread and returns before it runs. Any doUi call on
     * this object, including one the parent makes inside a background task, lands here, so
     * whatever the parent's doUi does happens on the main thread. The qualified
     * AllLineFinderImpl_.super is required: a plain doUi call inside the Runnable would hit this
     * override again and keep re-posting.
     */
    @Override
    public void doUi(final boolean success, final int findType, final JsonBaseModel model, final FinderCallBack callBack) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                AllLineFinderImpl_.super.doUi(success, findType, model, callBack);
            }
        });
    }

    /**
     * Failure-path twin of doUi; both share handler_, so a doUi and a doUiEX posted from the same
     * thread reach the parent in the order they were posted.
     */
    @Override
    public void doUiEX(final int findType, final HttpPostException ex, final FinderCallBack callBack) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                AllLineFinderImpl_.super.doUiEX(findType, ex, callBack);
            }
        });
    }

    /**
     * Also re-posted to the main thread; the list model is captured by reference, not copied, so
     * changes made to it between posting and the Runnable's turn are what the parent sees.
     */
    @Override
    public void findAllLineListUI(final JsonAllLineListModel jsonLineModel, final FinderCallBack callBack) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                AllLineFinderImpl_.super.findAllLineListUI(jsonLineModel, callBack);
            }
        });
    }

    /**
     * Queues the parent's body under task id 6 and returns at once; BackgroundExecutor.cancelAll
     * with that id can cancel it, and the model and callBack are captured by reference in the
     * anonymous Task, which is why the parameters are final.
     */
    @Override
    public void findAllLineList(final PostLineModel model, final FinderCallBack callBack) {
        // A delay of 0 submits the task at once rather than after a wait.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("6", 0, "") {
            @Override
            public void execute() {
                try {
                    // Calls the parent's version directly; calling findAllLineList without the
                    // qualifier would recurse into this override and queue a new task on every
                    // run.
                    AllLineFinderImpl_.super.findAllLineList(model, callBack);
                } catch (Throwable e) {
                    // Catching Throwable, errors included, and passing it with the worker thread
                    // to the default uncaught-exception handler makes a failure in the parent
                    // surface there instead of being swallowed inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Takes the same PostLineModel type as findAllLineList but runs under its own id, so
     * cancelling one id leaves the other method's tasks in place.
     */
    @Override
    public void findAllLineNextList(final PostLineModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("19", 0, "") {
            @Override
            public void execute() {
                try {
                    AllLineFinderImpl_.super.findAllLineNextList(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Void and asynchronous: nothing comes back from this call, so the caller learns the outcome
     * through callBack or what the parent does with it.
     */
    @Override
    public void findLineDetail(final PostLineDetailModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("7", 0, "") {
            @Override
            public void execute() {
                try {
                    AllLineFinderImpl_.super.findLineDetail(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * The parameter is a plain Object, passed to the parent untouched; no type check happens here,
     * so a cast failure inside the parent is raised on the worker thread and ends up in the catch
     * below.
     */
    @Override
    public void findLineMap(final Object model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("8", 0, "") {
            @Override
            public void execute() {
                try {
                    AllLineFinderImpl_.super.findLineMap(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Nothing here merges or drops a repeated call: two quick calls queue two separate tasks
     * sharing one id.
     */
    @Override
    public void findAllRecruitLineList(final PostRecruitLineModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("27", 0, "") {
            @Override
            public void execute() {
                try {
                    AllLineFinderImpl_.super.findAllRecruitLineList(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Shares PostRecruitLineModel with findAllRecruitLineList but uses a different task id, so the
     * two can be cancelled separately.
     */
    @Override
    public void findAllRecruitLineNextList(final PostRecruitLineModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("28", 0, "") {
            @Override
            public void execute() {
                try {
                    AllLineFinderImpl_.super.findAllRecruitLineNextList(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Same wrapping as the other overrides; the caller's thread is not held up by the parent's
     * work, however long it takes.
     */
    @Override
    public void findApplyNewLine(final PostApplyNewLineModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("29", 0, "") {
            @Override
            public void execute() {
                try {
                    AllLineFinderImpl_.super.findApplyNewLine(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Task ids are distinct across these finder classes, so cancelAll with this id touches only
     * this method's tasks.
     */
    @Override
    public void findRecruitLineDetail(final PostRecruitDetailModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("30", 0, "") {
            @Override
            public void execute() {
                try {
                    AllLineFinderImpl_.super.findRecruitLineDetail(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * A model the caller changes after this returns may be read in its changed state, because the
     * task holds the same reference.
     */
    @Override
    public void findApplyRecruit(final PostApplyRecruitModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("31", 0, "") {
            @Override
            public void execute() {
                try {
                    AllLineFinderImpl_.super.findApplyRecruit(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * findMyPrepareRouteEnrollNext takes the same model type under a separate id, so the two are
     * queued and cancelled independently.
     */
    @Override
    public void findMyPrepareRouteEnroll(final PostPassengerMyPrepareRouteEnrollModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("33", 0, "") {
            @Override
            public void execute() {
                try {
                    AllLineFinderImpl_.super.findMyPrepareRouteEnroll(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Paired by model type with findMyPrepareRouteRequestNext below; each keeps its own task id.
     */
    @Override
    public void findMyPrepareRouteRequest(final PostPassengerMyPrepareRouteRequestModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("34", 0, "") {
            @Override
            public void execute() {
                try {
                    AllLineFinderImpl_.super.findMyPrepareRouteRequest(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Nothing in this override orders it after a findMyPrepareRouteEnroll task that is still
     * queued.
     */
    @Override
    public void findMyPrepareRouteEnrollNext(final PostPassengerMyPrepareRouteEnrollModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("35", 0, "") {
            @Override
            public void execute() {
                try {
                    AllLineFinderImpl_.super.findMyPrepareRouteEnrollNext(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Mirrors findMyPrepareRouteRequest with the same model type; a Throwable from the parent
     * takes the same uncaught-handler route.
     */
    @Override
    public void findMyPrepareRouteRequestNext(final PostPassengerMyPrepareRouteRequestModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("36", 0, "") {
            @Override
            public void execute() {
                try {
                    AllLineFinderImpl_.super.findMyPrepareRouteRequestNext(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Takes its own cancel model rather than the enroll model; the method returns before the
     * parent's body starts.
     */
    @Override
    public void findCancelMyPrepareRouteEnroll(final PostCancelMyPrepareRouteEnrollModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("45", 0, "") {
            @Override
            public void execute() {
                try {
                    AllLineFinderImpl_.super.findCancelMyPrepareRouteEnroll(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * The parent's body runs on an executor thread, not the caller's, so view work must go through
     * doUi or doUiEX, which move it to the main thread.
     */
    @Override
    public void findNearbyRoute(final PostNearbyRouteModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("50", 0, "") {
            @Override
            public void execute() {
                try {
                    AllLineFinderImpl_.super.findNearbyRoute(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Same model type as findNearbyRoute, separate id.
     */
    @Override
    public void findNearbyRouteNext(final PostNearbyRouteModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("51", 0, "") {
            @Override
            public void execute() {
                try {
                    AllLineFinderImpl_.super.findNearbyRouteNext(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Its model is not copied, so reusing one model object across several calls means every task
     * still queued reads that same object.
     */
    @Override
    public void findRouteCommentList(final PostRouteCommentListModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("52", 0, "") {
            @Override
            public void execute() {
                try {
                    AllLineFinderImpl_.super.findRouteCommentList(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Returns before the parent's body runs; a caller needing the outcome must wait for callBack
     * rather than act on the return.
     */
    @Override
    public void commitRouteComment(final PostRouteCommentAddModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("53", 0, "") {
            @Override
            public void execute() {
                try {
                    AllLineFinderImpl_.super.commitRouteComment(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * searchRouteByNumberNext further down takes the same PostSearchRouteNumberModel type under a
     * different id.
     */
    @Override
    public void searchRouteByNumber(final PostSearchRouteNumberModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("71", 0, "") {
            @Override
            public void execute() {
                try {
                    AllLineFinderImpl_.super.searchRouteByNumber(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Own model type and id; otherwise the wrapping matches searchRouteByNumber.
     */
    @Override
    public void searchRecruitRouteByNumber(final PostSearchRecruitNumberModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("72", 0, "") {
            @Override
            public void execute() {
                try {
                    AllLineFinderImpl_.super.searchRecruitRouteByNumber(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * The caller never sees a Throwable from the parent: it is delivered to the default handler on
     * the worker thread after this method has returned.
     */
    @Override
    public void calcelNewLineRequest(final PostCancelNewLineModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("82", 0, "") {
            @Override
            public void execute() {
                try {
                    AllLineFinderImpl_.super.calcelNewLineRequest(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Pairs with searchRouteByNumber; cancelling one id leaves the other's tasks untouched.
     */
    @Override
    public void searchRouteByNumberNext(final PostSearchRouteNumberModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("84", 0, "") {
            @Override
            public void execute() {
                try {
                    AllLineFinderImpl_.super.searchRouteByNumberNext(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Like every override here it passes callBack through unchanged for the parent to use.
     */
    @Override
    public void findRouteHotList(final PostRouteHotModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("102", 0, "") {
            @Override
            public void execute() {
                try {
                    AllLineFinderImpl_.super.findRouteHotList(model, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
