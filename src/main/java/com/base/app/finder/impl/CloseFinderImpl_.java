/*
 * Subclass of CloseFinderImpl that holds an Android Context. getInstance_ makes a new instance on
 * every call, and rebind replaces the stored context; both run init_, which is empty.
 */
package com.base.app.finder.impl;

import android.content.Context;

public final class CloseFinderImpl_
    extends CloseFinderImpl
{

    private Context context_;

    private CloseFinderImpl_(Context context) {
        context_ = context;
        init_();
    }

    public static CloseFinderImpl_ getInstance_(Context context) {
        return new CloseFinderImpl_(context);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
    }

}
