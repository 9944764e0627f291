/*
 * Shows park search results as numbered rows. setPoiItems sets the list and redraws it, and the
 * list's size sets the row count, with a null list giving no rows. getView does not read the
 * strings themselves: each row shows its one-based position followed by 停车场 and the same fixed 8空位
 * text.
 */
package com.beltezo.android.beltezo_park_android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltezo.android.beltezo_park_android.R;

import java.util.List;

/**
 * 搜索停车场列表
 */

public class SearchParkAdapter extends BaseAdapter {

    private Context context;
    /**
     * Null until setPoiItems is called, which getCount reports as zero rows.
     */
    private List<String> parkList;

    public SearchParkAdapter(Context context) {
        this.context = context;
    }

    public void setPoiItems(List<String> parkList) {
        this.parkList = parkList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return parkList == null ? 0 : parkList.size();

    }

    @Override
    public Object getItem(int position) {
        return parkList == null ? null : parkList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_park, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Positions start at 0, so the first row reads 1.停车场 and the third reads 3.停车场.
        viewHolder.titleText.setText((position + 1) +".停车场");
        // Every row gets this same text, whatever the entry at its position is.
        viewHolder.placeText.setText("8空位");
        return convertView;
    }

    class ViewHolder {

        private final TextView titleText;
        private final TextView placeText;
        private final View searchView;

        public ViewHolder(View view) {
            titleText = (TextView) view.findViewById(R.id.item_search_park_name);
            placeText = (TextView) view.findViewById(R.id.item_search_park_num);
            searchView = view.findViewById(R.id.park_view);

        }
    }
}
