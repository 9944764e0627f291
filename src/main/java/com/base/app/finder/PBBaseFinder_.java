/*
 * AndroidAnnotations subclass that gives PBBaseFinder's @UiThread methods their thread switch.
 * Each override posts the parent implementation to a main-looper handler. getInstance_ is the only
 * way to create an instance, and it builds a new one on every call.
 */
package com.base.app.finder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.base.app.model.json.JsonBaseModel;
import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.http.finder.FinderCallBack;

public final class PBBaseFinder_ extends PBBaseFinder {
  
  private Context context_;
  
  private PBBaseFinder_(Context context) {
        context_ = context;
        init_();
    }

  /**
   * Returns a new object on each call, so each caller gets its own handlers and thread pool.
   */
  public static PBBaseFinder_ getInstance_(Context context) {
        return new PBBaseFinder_(context);
    }

  /**
   * Replaces the stored context, for example when reusing an instance from another screen.
   */
  public void rebind(Context context) {
      context_ = context;
      init_();
  }
  
  private void init_() {
  }

  
  
  private Handler handler_ = new Handler(Looper.getMainLooper());
  
  /**
   * Posting means the callback runs later even when this is called on the main thread, never
   * inline.
   */
  @Override
public void doUiEX(final int findType,final HttpPostException ex,final FinderCallBack callBack) {
    handler_.post(new Runnable() {
      @Override
      public void run() {
        PBBaseFinder_.super.doUiEX(findType,ex,callBack);
      }
    }
    );
  }
  
  @Override
public void doUi(final boolean success,final int findType,final JsonBaseModel model,final FinderCallBack callBack) {
    handler_.post(new Runnable() {
      @Override
      public void run() {
        PBBaseFinder_.super.doUi(success,findType,model,callBack);
      }
    }
    );
  }
  
  
}
