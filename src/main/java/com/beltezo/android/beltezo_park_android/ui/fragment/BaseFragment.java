/*
 * Base for the app's presenter-backed fragments: it inflates the layout a subclass names, keeps
 * the host context and root view, builds and attaches the optional presenter, then hands off to
 * the subclass's data setup. The lifecycle fixes the order: onAttach stores the context,
 * onViewCreated stores mView and attaches the presenter, and only after that does
 * onActivityCreated call initDate, so initDate may use mView and presenter. It also offers a toast
 * helper and one reused loading dialog, which onDestroy tears down along with the presenter.
 */
package com.beltezo.android.beltezo_park_android.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltezo.android.beltezo_park_android.presenter.BasePresenter;
import com.beltezo.android.widgets.loading.PBLoadingView;
import com.beltezo.android.widgets.loading.PBToast;

/**
 *  Fragment基类
 */
public abstract class BaseFragment<T extends BasePresenter> extends Fragment{

    protected Activity activity;
    protected Context mContext;
    /**
     * 布局根节点
     */
    protected View mView;
    private PBLoadingView loading;

    /**
     * MVP控制器,可为null
     */
    public T presenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The cast means the fragment must be hosted by an Activity; both fields refer to the same
        // host.
        activity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(initLayout(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.mView = view;
        // A subclass may return null here, so every presenter use in this class is null-checked.
        presenter = initPresenter();
        if (presenter != null) {
            presenter.attach(this);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initDate();
    }

    /**
     * 返回布局文件资源ID
     * @return 布局文件资源ID
     */
    protected abstract int initLayout();

    /**
     * 返回presenter
     * @return 初始化presenter
     */
    public abstract T initPresenter();

    /**
     * 初始化数据
     */
    protected abstract void initDate();

    /**
     * 显示Toast
     * @param str 显示内容
     */
    public void showToast(String str){
        PBToast.showShortToast(mContext,str);
    }

    /**
     * 显示加载对话框
     * @param str 显示内容
     * @param isOutSide 是否可取消
     */
    protected void showLoading(final String str, final boolean isOutSide) {
        // Posted to the UI thread so callers on any thread can use it; the dialog is built lazily
        // and reused while it exists.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loading == null) {
                    loading = new PBLoadingView(mContext);
                }
                loading.showLoading(str, isOutSide);
            }
        });
    }

    /**
     * 隐藏加载对话框
     */
    protected void hideLoading() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loading != null)
                    loading.hideLoading();
                // Cleared after hiding so the next showLoading builds a fresh dialog.
                loading = null;
            }
        });
    }

    @Override
    public void onDestroy() {
        // The presenter is cancelled before it is detached, and the dialog is closed, all before
        // the fragment itself is destroyed.
        if (presenter != null) {
            presenter.cancel();
            presenter.dettach();
        }
        if (loading != null)
            loading.hideLoading();
        loading = null;
        super.onDestroy();
    }
}
