/*
 * Subclass of BusPositionFinderImpl that moves work between threads: each find method queues the
 * parent body as a BackgroundExecutor task, and doUi/doUiEX post the parent's reporting onto the
 * main looper. The parent bodies call doUi and doUiEX on this object, so those calls reach the
 * overrides here. As a result the network work runs in the background while the callback runs on
 * the main thread.
 */
package com.base.app.finder.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.base.app.model.json.JsonBaseModel;
import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.http.finder.FinderCallBack;

import org.androidannotations.api.BackgroundExecutor;

public final class BusPositionFinderImpl_ extends BusPositionFinderImpl {
  private Context context_;
  /**
   * Bound to the main looper, so posted runnables run on the UI thread whichever thread calls doUi
   * or doUiEX.
   */
  private Handler handler_ = new Handler(Looper.getMainLooper());

  private BusPositionFinderImpl_(Context context) {
    context_ = context;
    init_();
  }

  /**
   * Builds a new instance on every call; nothing is cached.
   */
  public static BusPositionFinderImpl_ getInstance_(Context context) {
    return new BusPositionFinderImpl_(context);
  }

  public void rebind(Context context) {
    context_ = context;
    init_();
  }

  private void init_() {
  }

  @Override
  public void doUi(final boolean success, final int findType, final JsonBaseModel model, final FinderCallBack callBack) {
    // Posting defers the parent's doUi to the main thread; this method returns immediately on the
    // background thread.
    handler_.post(new Runnable() {
      @Override
      public void run() {
        BusPositionFinderImpl_.super.doUi(success, findType, model, callBack);
      }
    });
  }

  @Override
  public void doUiEX(final int findType, final HttpPostException ex, final FinderCallBack callBack) {
    handler_.post(new Runnable() {
      @Override
      public void run() {
        BusPositionFinderImpl_.super.doUiEX(findType, ex, callBack);
      }
    });
  }

  @Override
  public void findBusPosition(final com.base.app.model.post.PostBusPositionModel model, final FinderCallBack callBack) {
    // Task id "9" matches the @Background id, so BackgroundExecutor.cancelAll can target it; a
    // delay of 0 and an empty serial key submit it at once, not serialized behind other tasks.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("9", 0, "") {
      @Override
      public void execute() {
        try {
          BusPositionFinderImpl_.super.findBusPosition(model, callBack);
        } catch (Throwable e) {
          // Any Throwable from the parent body, including unchecked parse errors it does not
          // catch, is handed to the default uncaught-exception handler instead of vanishing inside
          // the executor.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void findLineDetailBusPosition(final com.base.app.model.post.PostCommonRealtimeGainModel model, final FinderCallBack callBack) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("43", 0, "") {
      @Override
      public void execute() {
        try {
          BusPositionFinderImpl_.super.findLineDetailBusPosition(model, callBack);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void findBusTime(final Object model, final FinderCallBack callBack) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("10", 0, "") {
      @Override
      public void execute() {
        try {
          // Even though the parent sends no request, it still runs as a task and its doUi call is
          // posted back to the main thread.
          BusPositionFinderImpl_.super.findBusTime(model, callBack);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

}
