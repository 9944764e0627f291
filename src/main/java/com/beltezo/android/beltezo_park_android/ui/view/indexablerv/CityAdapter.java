/*
 * Feeds the city picker's RecyclerView from a flat row list that mixes String section titles with
 * SupportCityEntity cities. setDatas stores the cities and notifies the observer that
 * IndexableLayout installs. The layout then rebuilds the rows and writes them back through the
 * package-visible rows field; the adapter never builds rows itself. View types follow each row's
 * class: 0 for a title, 1 for a city.
 */
package com.beltezo.android.beltezo_park_android.ui.view.indexablerv;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltezo.android.beltezo_park_android.R;
import com.beltezo.android.beltezo_park_android.model.db.SupportCityEntity;
import com.beltezo.android.beltezo_park_android.ui.view.indexablerv.database.DataObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * The cities of an IndexableLayout. Its rows (section titles as String, cities) are laid out by
 * the layout; a tapped city goes to the item click listener.
 */
public class CityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * The cities as given; IndexableLayout reads this list to group them by letter.
     */
    List<SupportCityEntity> datas = new ArrayList<>();
    /**
     * Display rows written by IndexableLayout; item count and binding read only this list, so
     * cities in datas stay unseen until the layout refreshes.
     */
    List<Object> rows = new ArrayList<>();
    /**
     * Set by IndexableLayout.setAdapter; while it is null, setDatas changes the data without
     * triggering a rebuild.
     */
    DataObserver observer;
    private OnItemContentClickListener listener;

    public CityAdapter(Context context) {
        this.context = context;
    }

    /**
     * The pinyin index of each city is its enCityName, lower-cased.
     */
    public void setDatas(List<SupportCityEntity> datas) {
        for (SupportCityEntity entity : datas) {
            // Every entity needs a non-null enCityName, or this line throws before any data is
            // stored.
            entity.setFieldPinyinIndexBy(entity.enCityName.toLowerCase());
        }
        this.datas = datas;
        if (observer != null) {
            observer.onInited();
        }
    }

    public void setOnItemContentClickListener(OnItemContentClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Must agree with onCreateViewHolder: type 0 inflates the index-title layout, type 1 the
        // city layout.
        return rows.get(position) instanceof String ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(viewType == 0 ? R.layout.item_index_city : R.layout.item_city, parent, false);
        // An empty anonymous holder is enough, because bind looks up the child views each time.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object row = rows.get(position);
        if (row instanceof String) {
            ((TextView) holder.itemView.findViewById(R.id.tv_index)).setText((String) row);
            return;
        }
        final SupportCityEntity entity = (SupportCityEntity) row;
        ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(entity.cityName);
        // A fresh listener on each bind captures this row's entity, so a recycled view reports the
        // city it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(entity);
            }
        });
    }

    public interface OnItemContentClickListener {
        void onItemClick(SupportCityEntity entity);
    }
}
