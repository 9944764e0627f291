/*
 * Lists SearchHistory entries as rows of title and content in the item_search_poi layout. The list
 * is supplied, and later replaced, through setPoiItems, which redraws the view. Until then
 * getCount reports zero rows.
 */
package com.beltezo.android.beltezo_park_android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltezo.android.beltezo_park_android.R;
import com.beltezo.android.beltezo_park_android.model.db.SearchHistory;

import java.util.List;

/**
 * Places picked before (SearchHistory): title and address.
 */
public class SearchHistoryAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Null until setPoiItems is first called; getCount treats null as an empty list.
	 */
	private List<SearchHistory> poiItems;

	public SearchHistoryAdapter(Context context) {
		this.context = context;
	}

	public void setPoiItems(List<SearchHistory> poiItems) {
		this.poiItems = poiItems;
		// Notifying makes the attached list view ask again for the count and the rows, so the new
		// list shows at once.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return poiItems == null ? 0 : poiItems.size();
	}

	@Override
	public SearchHistory getItem(int position) {
		// Positions come below getCount, which is zero while poiItems is null.
		return poiItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so ids don't follow an entry when setPoiItems changes
		// the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as is; both texts are overwritten below.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_search_poi, parent, false);
		}
		SearchHistory item = getItem(position);
		((TextView) convertView.findViewById(R.id.search_poi_bar_title)).setText(item.getTitle());
		((TextView) convertView.findViewById(R.id.search_poi_bar_content)).setText(item.getContent());
		return convertView;
	}
}
