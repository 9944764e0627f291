/*
 * Shows an array of history strings as list rows, each row holding the string and a separate
 * tappable text. setHistories swaps in a new array and redraws the list, and a null array gives an
 * empty list. Tapping a row's user text passes that row's string to the HistoryUser listener set
 * through setHistoryUser.
 */
package com.beltezo.android.beltezo_park_android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltezo.android.beltezo_park_android.R;

/**
 * 绑定车辆时，放出历史记录
 */

public class BindCarHistoryAdapter extends BaseAdapter {

    private Context context;
    private String[] histories;
    /**
     * Optional callback: while it is null, taps on a row's user text do nothing.
     */
    private HistoryUser historyUser;

    public BindCarHistoryAdapter(Context context) {
        this.context = context;
    }

    public void setHistoryUser(HistoryUser historyUser) {
        this.historyUser = historyUser;
    }

    public void setHistories(String[] histories) {
        this.histories = histories;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return histories == null ? 0 : histories.length;

    }

    @Override
    public Object getItem(int position) {
        // Returns null only when no array has been set; otherwise the position must lie within the
        // array.
        return histories == null ? null : histories[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_band_car_history, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.item_card_number.setText(histories[position]);

        // The listener is set again on every bind because rows are recycled, so each tap reports
        // the string at the position currently shown, not the one the view was first made for.
        viewHolder.item_car_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (historyUser == null) return;
                historyUser.onUser(histories[position]);
            }
        });

        return convertView;
    }

    class ViewHolder {
        private final TextView item_card_number;
        private final TextView item_car_user;

        public ViewHolder(View view) {
            item_card_number = (TextView) view.findViewById(R.id.item_card_number);
            item_car_user = (TextView) view.findViewById(R.id.item_car_user);
        }
    }

    public interface HistoryUser {
        /**
         * Receives the history string of the row whose user text was tapped.
         */
        void onUser(String history);
    }
}
