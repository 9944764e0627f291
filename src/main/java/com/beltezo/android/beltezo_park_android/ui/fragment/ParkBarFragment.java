/*
 * Bar fragment without a presenter: initDate looks up the bar's title, content, distance and
 * empty-state views from fragment_park_bar and makes the bar swallow all touches.
 */
package com.beltezo.android.beltezo_park_android.ui.fragment;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltezo.android.beltezo_park_android.R;
import com.beltezo.android.beltezo_park_android.presenter.BasePresenter;

public class ParkBarFragment extends BaseFragment{

    private RelativeLayout search_poi_bar;
    private TextView search_poi_bar_title;
    private TextView search_poi_bar_content;
    private TextView search_distance;
    private TextView search_park_empty_text;
    private LinearLayout search_park_empty_ll;

    /**
     * Attaches an empty arguments bundle; nothing is passed in.
     */
    public static ParkBarFragment newInstance() {
        Bundle args = new Bundle();
        ParkBarFragment fragment = new ParkBarFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_park_bar;
    }

    @Override
    public BasePresenter initPresenter() {
        // Returning null leaves BaseFragment's presenter unset, so no attach, cancel or detach
        // happens for this fragment.
        return null;
    }

    @Override
    protected void initDate() {
        // mView is already set here because BaseFragment stores it in onViewCreated, before
        // onActivityCreated calls initDate.
        search_poi_bar = (RelativeLayout) mView.findViewById(R.id.search_poi_bar);
        search_poi_bar_title = (TextView) mView.findViewById(R.id.search_poi_bar_title);
        search_poi_bar_content = (TextView) mView.findViewById(R.id.search_poi_bar_content);
        search_distance = (TextView) mView.findViewById(R.id.search_distance);
        search_park_empty_text = (TextView) mView.findViewById(R.id.search_park_empty_text);
        search_park_empty_ll = (LinearLayout) mView.findViewById(R.id.search_park_empty_ll);
        // Returning true marks every touch event as consumed, so taps and drags on the bar do not
        // reach the views underneath it.
        search_poi_bar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

}
