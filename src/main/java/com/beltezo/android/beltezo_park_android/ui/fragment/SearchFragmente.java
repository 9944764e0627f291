/*
 * City search list for ChangeCityActivity. The host supplies the full city list through bindDatas
 * and the typed text through bindQueryText, and the RecyclerView shows only matching cities, with
 * the query highlighted. Either call may come first: the query is stored in lowercase in
 * mQueryText and reapplied once data arrives. Filtering goes through the adapter's Filter, which
 * copies matches into the adapter's own items list and toggles the no-result label. Tapping a row
 * hands that city back to the activity.
 */
package com.beltezo.android.beltezo_park_android.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.base.app.util.UIUtil;
import com.beltezo.android.beltezo_park_android.R;
import com.beltezo.android.beltezo_park_android.model.db.SupportCityEntity;
import com.beltezo.android.beltezo_park_android.ui.activity.ChangeCityActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchFragmente extends Fragment {

    private RecyclerView mRecyclerView;

    private List<SupportCityEntity> mDatas;

    private SearchAdapter mAdapter;
    private TextView mTvNoResult;

    private String mQueryText;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_search_city, container, false);
        mTvNoResult = (TextView) root.findViewById(R.id.tv_no_result);
        mRecyclerView = (RecyclerView) root.findViewById(R.id.recy);
        return root;
    }

    /**
     * Requires onCreateView to have run, because it uses mRecyclerView; each call builds a new
     * adapter that holds a copy of the given list.
     */
    public void bindDatas(List<SupportCityEntity> datas) {
        mDatas = datas;
        mAdapter = new SearchAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);
        // A query that arrived before the data is applied now, so the first list shown is already
        // filtered.
        if (mQueryText != null) {
            mAdapter.getFilter().filter(mQueryText);
        }
    }

    public void bindQueryText(String text) {
        // Empty text clears the highlight query without rerunning the filter, so items keep the
        // last filtered set and rows bound afterwards show plain names.
        if (TextUtils.isEmpty(text)) {
            mQueryText = null;
        } else {
            mQueryText = text.toLowerCase();
        }

        if (mDatas == null || TextUtils.isEmpty(text)) return;
        // Lowercased to the same form kept in mQueryText, so matching and highlighting use one
        // spelling.
        mAdapter.getFilter().filter(text.toLowerCase());
    }

    private class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.VH> implements Filterable {

        /**
         * Starts as a copy of mDatas and is later replaced by filter results; clicks and binds
         * index into this list, not into mDatas.
         */
        private List<SupportCityEntity> items = new ArrayList<>();
        // One filter per adapter: a new query cancels the pending one, so results keep their order.
        private Filter filter;

        class VH extends RecyclerView.ViewHolder {
            private TextView tvName;

            public VH(View itemView) {
                super(itemView);
                tvName = (TextView) itemView.findViewById(R.id.tv_name);
            }
        }

        public SearchAdapter() {
            items.clear();
            items.addAll(mDatas);
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            final VH holder = new VH(LayoutInflater.from(getActivity()).inflate(R.layout.item_city, parent, false));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time rather than bind time because filtering shifts rows; the
                    // host activity must be a ChangeCityActivity for the cast below.
                    int pos = holder.getAdapterPosition();
                    // A tap between a filter result and its layout pass has no position, so it is
                    // dropped.
                    if (pos == RecyclerView.NO_POSITION) return;
                    ((ChangeCityActivity) getActivity()).chooseCity(items.get(pos));
                }
            });
            return holder;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            System.out.println(""+mQueryText);
            if (TextUtils.isEmpty(mQueryText)) {
                holder.tvName.setText(items.get(position).cityName);
            } else {
                // String.replace swaps every occurrence of the query in the city name for the
                // highlight resource formatted with the query, and the result is parsed as HTML,
                // so a name containing the query twice gets both occurrences wrapped.
                String replace = getString(R.string.station_search_highlight, mQueryText);
                String name = items.get(position).cityName.replace(mQueryText, replace);
                holder.tvName.setText(UIUtil.fromHtml(name));
            }
        }

        @Override
        public Filter getFilter() {
            if (filter == null) filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    // 拼音前缀或城市名包含关键字即匹配
                    List<SupportCityEntity> tmp = new ArrayList<>();
                    // Runs off the UI thread and reads mDatas directly, so the list passed to
                    // bindDatas should not change while a filter is pending.
                    for (SupportCityEntity entity : mDatas) {
                        if (entity.pinyin.startsWith(constraint.toString())
                                || entity.cityName.contains(constraint)) {
                            tmp.add(entity);
                        }
                    }
                    FilterResults results = new FilterResults();
                    results.count = tmp.size();
                    results.values = tmp;
                    return results;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // Runs back on the UI thread; the cast matches the ArrayList built in
                    // performFiltering.
                    ArrayList<SupportCityEntity> list = (ArrayList<SupportCityEntity>) results.values;
                    items.clear();
                    if (list != null) {
                        items.addAll(list);
                    }
                    if (results.count == 0) {
                        mTvNoResult.setVisibility(View.VISIBLE);
                    } else {
                        // INVISIBLE rather than GONE keeps the label's space in the layout.
                        mTvNoResult.setVisibility(View.INVISIBLE);
                    }
                    // A full refresh is used because any number of rows may have changed.
                    notifyDataSetChanged();
                }
            };
            return filter;
        }

    }

}
