/*
 * Binds a mixed list of park search results and map POIs into ListView rows, each showing a title,
 * a detail line and a distance. Callers pass a List<Object> to setParkList, which triggers a
 * rebind. getView then checks each element's runtime type and fills the shared row layout
 * differently for JsonSearchParkList and PoiItem. Rows are recycled through a ViewHolder kept in
 * the row's tag, so every branch must set each visibility it relies on.
 */
package com.beltezo.android.beltezo_park_android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.beltezo.android.beltezo_park_android.R;
import com.beltezo.android.beltezo_park_android.model.receive.JsonSearchParkList;

import java.util.List;

public class SearchParkListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Elements are expected to be JsonSearchParkList or PoiItem. Any other type matches neither
	 * branch in getView, so a recycled row keeps the previous row's text.
	 */
	private List<Object> parkList;
	/**
	 * The position whose item_select marker may stay visible. -1 matches no position, so getView
	 * hides the marker on every row while the field holds that value.
	 */
	private int selectItem = -1;
	private onItemClick onItemClick;

	public SearchParkListAdapter(Context context) {
		this.context = context;
	}

	public void setParkList(List<Object> parkList) {
		this.parkList = parkList;
		notifyDataSetChanged();
	}
	public void setOnItemClick(onItemClick onItemClick) {
		this.onItemClick = onItemClick;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so getView is only asked for positions once setParkList
		// has supplied a list.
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
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_search_park_list, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if(parkList.get(position) instanceof JsonSearchParkList){
			JsonSearchParkList park = (JsonSearchParkList) parkList.get(position);
			// Made visible first so that a row recycled from a POI or type-2 park gets the
			// free-space block back; the type-2 branch below hides it again.
			holder.search_park_empty_ll.setVisibility(View.VISIBLE);
			holder.search_poi_bar_title.setText(park.name);
			holder.search_poi_bar_content.setText(park.detail);
			holder.search_park_empty_text.setText(park.residualParkingCount + "");
			double distance = park.distance;
			// Above 1000 m the value is rounded to whole kilometres: 1499 gives 1km and 1500 gives
			// 2km. Exactly 1000 stays on the metre branch and shows as 1000m.
			if(distance > 1000){
				holder.search_distance.setText(Math.round(distance/1000)+"km");
			}else{
				holder.search_distance.setText(Math.round(distance)+"m");
			}
			// Types 1 and 2 get distinct icons, and type 2 also hides the free-space count. Any
			// other type hides the icon.
			if(park.type == 1){
				holder.item_park_type.setVisibility(View.VISIBLE);
				holder.item_park_type.setImageResource(R.drawable.park_in);
			}else if(park.type == 2){
				holder.item_park_type.setVisibility(View.VISIBLE);
				holder.item_park_type.setImageResource(R.drawable.park_out);
				holder.search_park_empty_ll.setVisibility(View.GONE);
			}else{
				holder.item_park_type.setVisibility(View.GONE);
			}
		}else if(parkList.get(position) instanceof PoiItem){
			holder.item_park_type.setVisibility(View.GONE);
			PoiItem poiItem = (PoiItem) parkList.get(position);
			holder.search_park_empty_ll.setVisibility(View.GONE);
			holder.search_poi_bar_title.setText(poiItem.getTitle());
			holder.search_poi_bar_content.setText(poiItem.getSnippet());
			double distance = poiItem.getDistance();
			if(distance > 1000){
				holder.search_distance.setText(Math.round(distance/1000)+"km");
			}else{
				holder.search_distance.setText(Math.round(distance)+"m");
			}
		}

		if (selectItem != position) {
			holder.item_select.setVisibility(View.GONE);
		}

		return convertView;
	}


	/**
	 * Caches the row's child views once per inflated row, so rebinding a recycled row needs no
	 * findViewById lookups.
	 */
	class ViewHolder {
		private final TextView search_park_empty_text;
		private final TextView search_poi_bar_title;
		private final TextView search_poi_bar_content;
		private final TextView search_distance;
		private final ImageView navigation_btn;
		private final RelativeLayout item_search_ll;
		private final View item_select;
		private final LinearLayout search_park_empty_ll;
		private final ImageView item_park_type;

		public ViewHolder(View view) {
			search_park_empty_text = (TextView) view.findViewById(R.id.search_park_empty_text);
			search_poi_bar_title = (TextView) view
					.findViewById(R.id.search_poi_bar_title);
			search_poi_bar_content = (TextView) view
					.findViewById(R.id.search_poi_bar_content);
			search_distance = (TextView) view
					.findViewById(R.id.search_distance);
			navigation_btn = (ImageView) view.findViewById(R.id.navigation_btn);
			item_search_ll = (RelativeLayout) view
					.findViewById(R.id.search_poi_bar);
			item_select = view.findViewById(R.id.item_select);
			search_park_empty_ll = (LinearLayout) view.findViewById(R.id.search_park_empty_ll);
			item_park_type = (ImageView) view.findViewById(R.id.item_park_type);
		}
	}

	public interface onItemClick {
		void onClick(JsonSearchParkList park);
	}


}
