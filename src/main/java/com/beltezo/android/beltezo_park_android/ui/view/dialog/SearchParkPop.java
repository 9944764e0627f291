/*
 * Shows a full-width popup at the bottom of a given view, listing park names below a header row
 * that reads a place name plus "within 500 m". Tapping a name passes it to the parkItemClick
 * callback and hides the popup; tapping the header does nothing.
 */
package com.beltezo.android.beltezo_park_android.ui.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beltezo.android.beltezo_park_android.R;
import com.beltezo.android.beltezo_park_android.ui.adapter.SearchParkAdapter;

import java.util.List;

/**
 * 停车场选择弹窗
 */

public class SearchParkPop extends PopupWindow implements AdapterView.OnItemClickListener{
    private SearchParkAdapter adapter;
    private TextView headText;
    private Context context;

    private parkItemClick parkItemClick;

    public void setParkItemClick(SearchParkPop.parkItemClick parkItemClick) {
        this.parkItemClick = parkItemClick;
    }

    public SearchParkPop(@NonNull Context context) {
        super(context);
        this.context = context;
        init();
    }

    /**
     * 初始化控件和布局信息
     */
    private void init() {

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        View view = LayoutInflater.from(context).inflate(R.layout.search_poi_dialog, null);
        ListView listView = (ListView) view.findViewById(R.id.search_poi_list);
        adapter = new SearchParkAdapter(context);
        View head = LayoutInflater.from(context).inflate(R.layout.item_search_poi_head, listView, false);
        headText = (TextView) head.findViewById(R.id.item_search_poi_head_text);
        ImageView headImage= (ImageView) head.findViewById(R.id.item_head_image);
        // The header image is hidden, so the header row shows only its text.
        headImage.setVisibility(View.GONE);
        listView.addHeaderView(head);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setContentView(view);

    }

    /**
     * 刷新界面
     */
    public void showDialog(List<String> poiItemslist,View parentView) {

        // Replaces the adapter's list before showing, then places the popup at the bottom of
        // parentView's window with no offset.
        if (adapter != null) {
            adapter.setPoiItems(poiItemslist);
        }
        this.showAtLocation(parentView, Gravity.BOTTOM,0,0);
    }

    public void setHeadText(String headText) {
        // Appends the suffix meaning "within 500 m": "Central" becomes "Central附近500米".
        this.headText.setText(headText+"附近500米");
        this.headText.setTextColor(context.getResources().getColor(R.color.color_text6));
    }

    public void hideDialog() {
        if (this.isShowing()) {
            this.dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header added in init, so real items start at 1. getItemAtPosition
        // accounts for the header, and its result is cast to String, so the adapter's items must
        // be Strings.
        if (position == 0)
            return;

        if (parkItemClick != null) {

            String park = (String) parent.getItemAtPosition(position);
            parkItemClick.onItemParkClick(park);
        }

        // Hides the popup after every item tap, even when no callback is set.
        hideDialog();
    }

    /**
     * Receives the tapped park name.
     */
    public interface parkItemClick {

        void onItemParkClick(String parkName);

    }
}
