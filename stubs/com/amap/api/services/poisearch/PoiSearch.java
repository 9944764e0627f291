// Stand-in for the AMap POI search: searches the places of the stand-in POI file (core/poi.txt).
// The keyword matches name or address, the type matches the place's type, the city matches its
// name or code; with a bound, only places within its radius, nearest first. Results are paged as
// the query says and delivered on the main thread. With no active network the search fails as the
// SDK's does: a null result with the network error code 1804.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiData;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyword;
        private final String type;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.type = type;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        /**
         * The flag is ignored, and matches always filters by city, as if the limit were on.
         */
        public void setCityLimit(boolean limit) {
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radius = radiusInMeters;
        }
    }

    private final Context context;
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.context = context;
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    /**
     * The search runs on the calling thread before the post, whereas the SDK queries in the
     * background; here only the callback is deferred.
     */
    public void searchPOIAsyn() {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        final boolean online = network != null && network.isConnected();
        final PoiResult result = online ? new PoiResult(search()) : null;
        final OnPoiSearchListener l = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onPoiSearched(result, online ? 1000 : 1804);
                }
            }
        });
    }

    ArrayList<PoiItem> search() {
        List<PoiItem> found = new ArrayList<>();
        for (PoiData p : PoiData.all()) {
            if (!matches(p)) {
                continue;
            }
            int distance = -1;
            if (bound != null) {
                distance = Math.round(p.distanceTo(bound.center.getLatitude(), bound.center.getLongitude()));
                if (distance > bound.radius) {
                    continue;
                }
            }
            found.add(new PoiItem(p.name, p.address, new LatLonPoint(p.latitude, p.longitude), distance));
        }
        if (bound != null) {
            Collections.sort(found, new Comparator<PoiItem>() {
                @Override
                public int compare(PoiItem a, PoiItem b) {
                    return a.getDistance() - b.getDistance();
                }
            });
        }
        int from = Math.max(query.pageNum - 1, 0) * query.pageSize;
        int to = Math.min(from + query.pageSize, found.size());
        return from < to ? new ArrayList<>(found.subList(from, to)) : new ArrayList<PoiItem>();
    }

    /**
     * Matching is a plain substring or equality test over the local list, not the SDK's
     * server-side search.
     */
    private boolean matches(PoiData p) {
        String keyword = query.keyword == null ? "" : query.keyword.trim().toLowerCase();
        if (!keyword.isEmpty() && !p.name.toLowerCase().contains(keyword)
                && !p.address.toLowerCase().contains(keyword)) {
            return false;
        }
        if (!TextUtils.isEmpty(query.type) && !p.type.equalsIgnoreCase(query.type)) {
            return false;
        }
        String city = query.city;
        return TextUtils.isEmpty(city) || city.equals(p.cityCode) || p.cityName.startsWith(city);
    }
}
