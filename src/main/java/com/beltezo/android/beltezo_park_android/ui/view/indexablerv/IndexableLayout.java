/*
 * Arranges cities into a scrolling list with a vertical strip of jump labels laid over its right
 * edge. Header sections come first, in the order they were added. Cities follow, grouped by the
 * upper-cased first letter of their pinyin, with letters in ascending order. refresh rebuilds
 * everything from scratch: it clears the strip, builds a new row list with one label per section
 * pointing at that section's title row, and hands the rows to the CityAdapter. It runs when the
 * adapter is set, when a header is added, and whenever the adapter's data is replaced, through the
 * observer installed in setAdapter.
 */
package com.beltezo.android.beltezo_park_android.ui.view.indexablerv;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltezo.android.beltezo_park_android.R;
import com.beltezo.android.beltezo_park_android.model.db.SupportCityEntity;
import com.beltezo.android.beltezo_park_android.ui.view.indexablerv.database.DataObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A list of cities under their first pinyin letter, after the header sections, with an index bar
 * on the right: a tap on a label scrolls to its section.
 */
public class IndexableLayout extends FrameLayout {

    private final RecyclerView recyclerView;
    private final LinearLayout indexBar;
    private final List<SimpleHeaderAdapter> headers = new ArrayList<>();
    private CityAdapter adapter;

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Added first, so the index strip added after it draws on top of the list.
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indexBar = new LinearLayout(context);
        indexBar.setOrientation(LinearLayout.VERTICAL);
        indexBar.setGravity(Gravity.CENTER);
        addView(indexBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
    }

    public void setAdapter(CityAdapter adapter) {
        this.adapter = adapter;
        // Replaces any observer already on the adapter, so this layout is the one that rebuilds
        // when data changes.
        adapter.observer = new DataObserver() {
            @Override
            public void onInited() {
                refresh();
            }
        };
        recyclerView.setAdapter(adapter);
        // Builds rows at once, so headers added earlier appear straight away.
        refresh();
    }

    public void addHeaderAdapter(SimpleHeaderAdapter header) {
        headers.add(header);
        refresh();
    }

    private void refresh() {
        // Headers added before setAdapter are kept and laid out once the adapter arrives.
        if (adapter == null) {
            return;
        }
        indexBar.removeAllViews();
        List<Object> rows = new ArrayList<>();
        for (SimpleHeaderAdapter header : headers) {
            // The label records the index the title row is about to take (0 for the first header)
            // before the title is appended.
            addIndex(header.slideTitle, rows.size());
            rows.add(header.title);
            rows.addAll(header.datas);
        }
        // TreeMap keeps the letters sorted, and '#' has a lower character code than 'A', so it
        // comes first.
        Map<String, List<SupportCityEntity>> sections = new TreeMap<>();
        for (SupportCityEntity entity : adapter.datas) {
            // Pinyin must not be null. An empty pinyin files under '#'; pinyin "beijing" files
            // under "B".
            String letter = entity.pinyin.isEmpty() ? "#" : entity.pinyin.substring(0, 1).toUpperCase();
            if (!sections.containsKey(letter)) {
                sections.put(letter, new ArrayList<SupportCityEntity>());
            }
            sections.get(letter).add(entity);
        }
        for (Map.Entry<String, List<SupportCityEntity>> section : sections.entrySet()) {
            // If one header titled X holds 3 cities at rows 0 to 3, the first letter's title lands
            // at row 4 and its label points there.
            addIndex(section.getKey(), rows.size());
            rows.add(section.getKey());
            rows.addAll(section.getValue());
        }
        // The new list replaces the old one whole; notifyDataSetChanged then redraws every row.
        adapter.rows = rows;
        adapter.notifyDataSetChanged();
    }

    private void addIndex(String label, final int position) {
        TextView index = new TextView(getContext());
        index.setText(label);
        index.setGravity(Gravity.CENTER);
        // Padding is in raw pixels, while the text size below is in scaled points.
        index.setPadding(12, 1, 12, 1);
        index.setTextSize(11);
        index.setTextColor(ContextCompat.getColor(getContext(), R.color.index_bar_text));
        // Scrolls so the section's title row sits flush at the top (offset 0), rather than just
        // somewhere on screen.
        index.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
            }
        });
        indexBar.addView(index);
    }
}
