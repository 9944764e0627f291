/*
 * Shows point-of-interest search results in a full-width popup dropped under an anchor view, with
 * a header row naming the current area when one is given. The constructor builds the list, the
 * header and the adapter once. Each showDialog call swaps the adapter's items and opens the popup
 * only if it is closed, so repeated calls just refresh the list. A tapped row is looked up through
 * the list, which counts the header as position 0. Only PoiItem rows reach the listener set by
 * setListItemClick.
 */
package com.beltezo.android.beltezo_park_android.ui.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.beltezo.android.beltezo_park_android.R;
import com.beltezo.android.beltezo_park_android.ui.adapter.SearchPoiAdapter;

import java.util.List;

/**
 * POI suggestions dropped down under the search bar, headed by the current place.
 */
public class SearchPoiDialog extends PopupWindow implements AdapterView.OnItemClickListener {
    private SearchPoiAdapter adapter;
    private listItemClick listItemClick;

    public SearchPoiDialog(Context context, String aoiName) {
        super(context);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        View view = LayoutInflater.from(context).inflate(R.layout.search_poi_dialog, null);
        ListView listView = (ListView) view.findViewById(R.id.search_poi_list);
        // Inflated against the list with attachToRoot false, so it gets list-style layout params
        // without being added; addHeaderView below does the adding.
        View head = LayoutInflater.from(context).inflate(R.layout.item_search_poi_head, listView, false);
        // With a null or empty name, the header keeps its layout's own text.
        if (!TextUtils.isEmpty(aoiName)) {
            ((TextView) head.findViewById(R.id.item_search_poi_head_text)).setText("当前位置： " + aoiName);
        }
        listView.addHeaderView(head);
        adapter = new SearchPoiAdapter(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(view);
    }

    public void setListItemClick(listItemClick listItemClick) {
        this.listItemClick = listItemClick;
    }

    public void showDialog(List<PoiItem> poiItems, View anchor) {
        adapter.setPoiItems(poiItems);
        // Only the first call opens the popup; later calls only replace the items shown.
        if (!isShowing()) {
            showAsDropDown(anchor);
        }
    }

    public void hideDialog() {
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition counts the header, so position 0 gives the header's data rather than a
        // PoiItem, and the check below drops it.
        Object item = parent.getItemAtPosition(position);
        if (item instanceof PoiItem && listItemClick != null) {
            listItemClick.onItemClick((PoiItem) item);
        }
    }

    public interface listItemClick {
        void onItemClick(PoiItem item);
    }
}
