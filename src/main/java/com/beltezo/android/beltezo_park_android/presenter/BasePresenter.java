/*
 * Base for presenters that hold a view of type T between attach and dettach, and that find an
 * Android Context through that view for string lookups. Subclasses use mView inside async
 * callbacks, so they must check it for null, because dettach clears it.
 */
package com.beltezo.android.beltezo_park_android.presenter;

import android.app.Fragment;
import android.content.Context;

import com.beltezo.android.beltezo_park_android.app.Session;

public abstract class BasePresenter<T> {

    public T mView;

    //绑定view
    public void attach(T view) {
        this.mView = view;
    }

    //解除对view的引用
    public void dettach() {
        this.mView = null;
    }

    /**取消一切请求*/
    public abstract void cancel();

    public String getString(int id) {
        return getAContext().getString(id);
    }

    public String getString(int id, Object... formatArgs) {
        return getAContext().getString(id, formatArgs);
    }

    /**
     * 获取context
     */
    public Context getAContext() {
        // A detached presenter falls back to the shared Session context, so getString still works
        // after dettach. A Fragment view gives its host activity, and any other view must itself
        // be a Context or the cast throws ClassCastException.
        if (mView == null) {
            return Session.mContext;
        } else if (mView instanceof Fragment) {
            return ((Fragment) mView).getActivity();
        } else if (mView instanceof android.support.v4.app.Fragment) {
            return ((android.support.v4.app.Fragment) mView).getActivity();
        } else {
            return (Context) mView;
        }
    }
}
