/*
 * Fills a drawer list with one row per string item, split into a title shown as text and a
 * drawable name whose image, if it exists, sits left of the title. Rows are recycled, and a
 * ViewHolder kept in each row's tag saves the TextView lookup.
 */
package com.base.app.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.base.app.R;

public class MenuAdapter extends ArrayAdapter<String> {
	private LayoutInflater inflater;
	/**
	 * Stored with setTag on a newly inflated row, so a recycled convertView skips findViewById.
	 */
	class ViewHolder {
		TextView menu;
	}

	public MenuAdapter(Context context, int resource, String[] objects) {
		super(context, resource, objects);
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.drawer_list_item, parent, false);
			holder.menu = (TextView) convertView.findViewById(R.id.menu_item);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// item format: "<title>:<drawable name>"
		String data = getItem(position);
		// Each item must contain ':'; "Home:ic_home" gives ["Home", "ic_home"], while an item
		// without it gives one element and menuNames[1] throws.
		String[] menuNames = TextUtils.split(data, ":");
		holder.menu.setText(menuNames[0]);
		
		Resources resources = getContext().getResources();
		int resId = resources.getIdentifier(menuNames[1],"drawable",getContext().getPackageName());
		// getIdentifier returns 0 when no drawable has that name, so the row shows no icon.
		if(resId > 0){
			Drawable drawable= resources.getDrawable(resId);
			// setCompoundDrawables draws with the bounds already on the drawable, so without this
			// the icon has zero size.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			holder.menu.setCompoundDrawables(drawable, null, null, null);
			holder.menu.setCompoundDrawablePadding(30);			
		} else {
			// A recycled row may still carry the previous item's icon, so it is cleared here.
			holder.menu.setCompoundDrawables(null, null, null, null);
		}
		return convertView;
	}
	
	
}
