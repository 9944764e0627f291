/*
 * Custom info-window view for a map marker: a transparent, padding-free layout with a title, an
 * address line and a walk navigation button. Both constructors call init, which inflates the
 * layout into this view and looks up the three children, so the setters can be used right after
 * construction. Empty text hides the matching line instead of showing a blank one.
 */
package com.brinevik.android.amap.infowindow;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinevik.android.amap.R;

/**
 * Marker浮窗，使用自定义布局
 */
public class MapWalkInfoWindowView extends LinearLayout {

    private TextView title;
    private TextView sinppet;
    private ImageButton walkNavi;
    private Context mContext;

    public MapWalkInfoWindowView(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public MapWalkInfoWindowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    private void init() {

        setPadding(0, 0, 0, 0);
        setBackgroundColor(Color.TRANSPARENT);

        // attachToRoot is true, so the inflated views become children of this LinearLayout and
        // findViewById below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_walk_info_window,
                this, true);


        title = (TextView) findViewById(R.id.map_walk_info_title);
        sinppet = (TextView) findViewById(R.id.map_walk_info_sinppet);
        walkNavi = (ImageButton) findViewById(R.id.map_walk_info_walk);
    }

    /**
     * 设置 title
     *
     * @param text
     */
    public void setTitle(CharSequence text) {
        // Null and empty text both hide the title with GONE, so it takes up no space.
        if (TextUtils.isEmpty(text)) {
            title.setVisibility(View.GONE);
        } else {
            title.setText(text);
            title.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 设置步行导航的回调
     *
     * @param listener
     */
    public void setOnWalkNaviClick(OnClickListener listener) {
        // The caller's listener handles the button press; this view adds no behavior of its own.
        walkNavi.setOnClickListener(listener);
    }

    /**
     * 设置地址
     *
     * @param text
     */
    public void setSinppet(CharSequence text) {

        if (TextUtils.isEmpty(text)) {
            sinppet.setVisibility(View.GONE);
        } else {
            sinppet.setVisibility(View.VISIBLE);
            // Caps the address width at the screen width minus 300 pixels, e.g. 1080 - 300 = 780
            // on a 1080-pixel-wide screen.
            sinppet.setMaxWidth(getScreenWidth() - 300);
            sinppet.setText(text);
        }
    }

    /**
     * 获取 屏幕宽度
     *
     * @return
     */
    private int getScreenWidth() {
        // Width in pixels of the default display, read through the WindowManager of the stored
        // context.
        return ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
    }

}
