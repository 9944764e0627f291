/*
 * Feeds an ExpandableListView from fixed in-memory arrays: groupStrings gives the groups, and
 * childStrings gives the rows under each, with the group index selecting the child array. Group
 * rows switch background and indicator state with their expanded flag. Child rows switch
 * background and divider depending on whether they are last in their group, so each expanded group
 * draws as one card. Every child row's navigation button opens ParkNavigationActivity.
 */
package com.beltezo.android.beltezo_park_android.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltezo.android.beltezo_park_android.R;
import com.beltezo.android.beltezo_park_android.ui.activity.ParkNavigationActivity;

public class SelectParkAdapter extends BaseExpandableListAdapter {

	private Context context;
	private SparseArray<ImageView> mIndicators;


	public String[] groupStrings = { "西游记", "水浒传", "三国演义", "红楼梦" };
	/**
	 * Row i holds the children of groupStrings[i], so both arrays must keep the same length; the
	 * child counts here are 4, 4, 5 and 4.
	 */
	public String[][] childStrings = {
			{ "唐三藏", "孙悟空", "猪八戒", "沙和尚" },
			{ "宋江", "林冲", "李逵", "鲁智深" },
			{ "曹操", "刘备", "孙权", "诸葛亮", "周瑜" },
			{ "贾宝玉", "林黛玉", "薛宝钗", "王熙凤" } };

	public SelectParkAdapter(Context context) {
		this.context = context;
	}

	public int getGroupCount() {
		return groupStrings == null ? 0 : groupStrings.length;
	}

	public int getChildrenCount(int groupPosition) {
		// Relies on childStrings having an entry for every group index; an index past its end
		// throws ArrayIndexOutOfBoundsException.
		return childStrings[groupPosition].length;
	}

	public Object getGroup(int groupPosition) {
		return groupStrings[groupPosition];
	}

	public Object getChild(int groupPosition, int childPosition) {
		return childStrings[groupPosition][childPosition];
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public boolean hasStableIds() {
		return true;
	}

	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_expand_group, parent, false);
			holder = new GroupViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}

		// Expanded groups take the top variant of the stroked background so the card continues
		// into the children below. Collapsed groups take the normal variant.
		if (isExpanded) {
			holder.item_expand_group_rl.setBackground(context.getResources().getDrawable(R.drawable.button_white_bg_gray_big_radius_stroke_top_bg));
		} else {
			holder.item_expand_group_rl.setBackground(context.getResources().getDrawable(R.drawable.button_white_bg_gray_big_radius_stroke_normal_bg));
		}

		// The expanded flag is set on every bind, so a recycled group view never keeps another
		// group's indicator state.
		holder.item_grout_image.setSelected(isExpanded);

		return convertView;
	}

	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_expand_child, parent, false);
			holder = new ChildViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ChildViewHolder) convertView.getTag();
		}
		// A fresh listener is attached on each bind, replacing whatever a recycled view carried.
		// It starts ParkNavigationActivity with an Intent that has no extras, so every child opens
		// the same screen.
		holder.navigation_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent();
				mIntent.setClass(context, ParkNavigationActivity.class);
				context.startActivity(mIntent);
			}
		});
		// The last child hides its divider and takes the bottom variant of the background to close
		// the card. Other children show the divider with the no-corner variant. Both branches set
		// both properties because views are recycled across positions.
		if (isLastChild) {
			holder.item_expand_child_view.setVisibility(View.INVISIBLE);
			holder.item_child__rl.setBackground(context.getResources().getDrawable(R.drawable.button_white_bg_gray_big_radius_stroke_bottom_bg));
		} else {
			holder.item_expand_child_view.setVisibility(View.VISIBLE);
			holder.item_child__rl.setBackground(context.getResources().getDrawable(R.drawable.button_white_bg_gray_big_radius_stroke_no_bg));
		}
		return convertView;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	class ChildViewHolder {
		TextView tvTitle;
		private final View item_expand_child_view;
		private final RelativeLayout item_child__rl;
		private final LinearLayout navigation_btn;

		public ChildViewHolder(View view) {
			item_expand_child_view = view
					.findViewById(R.id.item_expand_child_view);
			item_child__rl = (RelativeLayout) view
					.findViewById(R.id.item_child__rl);
			navigation_btn = (LinearLayout)view.findViewById(R.id.navigation_btn);
		}
	}

	class GroupViewHolder {
		TextView tvTitle;
		private final RelativeLayout item_expand_group_rl;
		private final ImageView item_grout_image;

		public GroupViewHolder(View view) {
			item_expand_group_rl = (RelativeLayout) view
					.findViewById(R.id.item_expand_group_rl);
			item_grout_image = (ImageView) view
					.findViewById(R.id.item_grout_image);
		}
	}

}
