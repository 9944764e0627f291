/*
 * Placeholder view shown over a list while its data is absent. It inflates a layout holding a
 * progress wheel, a message, an image and a refresh button, and the show and hide methods switch
 * which of these are visible. The viewType field records the current state and gates the
 * whole-view click listener, so the no-data callback fires only in the NO_DATA state set by
 * showEmpty or showEX. A new instance starts in the loading state with the wheel already spinning.
 */
package com.beltezo.android.widgets.listview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.beltezo.android.widgets.R;
import com.beltezo.android.widgets.progressbar.ProgressWheel;

/**
 * Description:ListView的空视图
 */
public class ListViewEmptyView extends LinearLayout {

    /**
     * Callback for a tap on the whole view while it is in the no-data state; it receives the view
     * that was tapped.
     */
    public static interface OnNodataClick{

        public void onNodataClick(ListViewEmptyView emptyView);

    }

    private ProgressWheel loading;

    private TextView message;

    private ImageView image;

    private TextView refreshBtn;

    private static final int HIDEN = 1;
    private static final int LOADING = 2;
    private static final int NO_DATA = 3;


    /**
     * Starts as LOADING to match the wheel that init sets spinning.
     */
    private int viewType = LOADING;

    public ListViewEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The ListView must already have a ViewGroup parent, because init adds this view to that
     * parent; with no parent, getParent() returns null and the addView call throws.
     */
    public ListViewEmptyView(Activity activity,ListView listView) {
        super(activity);
        init(activity,listView);
    }

    // 只有在无数据状态下点击才会触发回调
    public void setOnNodataClickListener(final OnNodataClick onNodataClick){
        // Replaces any listener set before. The state is checked at click time, so one listener
        // keeps working across later state changes until showLoading clears it.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewType == NO_DATA && onNodataClick != null){
                    onNodataClick.onNodataClick(ListViewEmptyView.this);
                }
            }
        });
    }


    public ListViewEmptyView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Inflates with attachToRoot true so the layout's children become children of this
     * LinearLayout, then caches them and starts the wheel.
     */
    private void init(Context context){
        LayoutInflater.from(context)
                .inflate(R.layout.listview_empty_view, this, true);

        loading= (ProgressWheel) findViewById(R.id.empty_loading);
        loading.spin();
        message = (TextView) findViewById(R.id.empty_message);
        image = (ImageView) findViewById(R.id.empty_image);
        refreshBtn = (TextView) findViewById(R.id.refresh_button);
    }

    private void init(Activity activity,ListView listView){
        LayoutInflater.from(activity)
                .inflate(R.layout.listview_empty_view, this, true);

        loading = (ProgressWheel) findViewById(R.id.empty_loading);
        loading.spin();
        message = (TextView) findViewById(R.id.empty_message);
        image = (ImageView) findViewById(R.id.empty_image);
        refreshBtn = (TextView) findViewById(R.id.refresh_button);

        ((ViewGroup) listView.getParent()).addView(this, new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Example: showWithRefreshButton("Network error", 0, l) shows the message, hides the image
     * because the id is 0, and shows the button with l as its listener.
     */
    public void showWithRefreshButton(String msg, int imageId, View.OnClickListener onClickListener) {
        showEmpty(msg, imageId);
        showRefreshButton(true, onClickListener);
    }

    /**
     * When hiding, the listener argument is ignored and the button keeps its previous listener.
     */
    public void showRefreshButton(boolean show, View.OnClickListener onClickListener) {
        if (show) {
            refreshBtn.setVisibility(View.VISIBLE);
            refreshBtn.setOnClickListener(onClickListener);
        } else {
            refreshBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Only the children are hidden; this view itself stays visible and keeps its layout space.
     */
    public void hide() {
        loading.setVisibility(View.GONE);
        message.setVisibility(View.GONE);
        image.setVisibility(View.GONE);
        refreshBtn.setVisibility(View.GONE);
        viewType = HIDEN;
    }

    public void showLoading(String msg) {
        // Taps are ignored from here on, even after a later return to NO_DATA, until a listener is
        // registered again.
        setOnClickListener(null);
        loading.setVisibility(View.VISIBLE);
        image.setVisibility(View.GONE);
        refreshBtn.setVisibility(View.GONE);
        message.setVisibility(View.VISIBLE);
        message.setText(msg);
        viewType = LOADING;
    }

    @Deprecated
    public void showEX(String msg,OnNodataClick listener) {
        setOnNodataClickListener(listener);
        loading.setVisibility(View.GONE);
        image.setVisibility(View.VISIBLE);
        image.setImageResource(R.drawable.ic_em_exception);
        message.setText(msg);
        message.setVisibility(View.VISIBLE);
        viewType = NO_DATA;
    }

    @Deprecated
    public void showEX(String msg) {
        loading.setVisibility(View.GONE);
        image.setVisibility(View.VISIBLE);
        image.setImageResource(R.drawable.ic_em_exception);
        message.setText(msg);
        message.setVisibility(View.VISIBLE);
        viewType = NO_DATA;
    }

    /**
     * The refresh button keeps its current visibility.
     */
    public void showEmpty(String msg) {
        loading.setVisibility(View.GONE);
        image.setImageResource(R.drawable.ic_em_empty);
        image.setVisibility(View.VISIBLE);
        message.setVisibility(View.VISIBLE);
        message.setText(msg);
        viewType = NO_DATA;
    }

    public void showEmpty(int msgId) {
        loading.setVisibility(View.GONE);
        image.setImageResource(R.drawable.ic_em_empty);
        image.setVisibility(View.VISIBLE);
        message.setVisibility(View.VISIBLE);
        message.setText(msgId);
        viewType = NO_DATA;
    }

    /**
     * 提供文本和图标
     * @param msg
     * @param imageId
     */
    public void showEmpty(String msg,int imageId) {
        loading.setVisibility(View.GONE);
        // An imageId of 0 hides the image instead of loading a resource, so showEmpty("No data",
        // 0) shows text only.
        if(imageId==0){
            image.setVisibility(View.GONE);
        }else{
            image.setImageResource(imageId);
            image.setVisibility(View.VISIBLE);
        }
        message.setVisibility(View.VISIBLE);
        message.setText(msg);
        viewType = NO_DATA;
    }
    /**
     * 提供文本和图标
     * @param msgId
     * @param imageId
     */
    public void showEmpty(int msgId,int imageId) {
        loading.setVisibility(View.GONE);
        if(imageId==0){
            image.setVisibility(View.GONE);
        }else{
            image.setImageResource(imageId);
            image.setVisibility(View.VISIBLE);
        }
        message.setVisibility(View.VISIBLE);
        message.setText(msgId);
        viewType = NO_DATA;
    }
}
