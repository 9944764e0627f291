package com.amap.api.services.poisearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PoiSearchTest {

    private List<PoiItem> search(PoiSearch.Query query, PoiSearch.SearchBound bound) {
        final PoiResult[] answer = new PoiResult[1];
        PoiSearch search = new PoiSearch(RuntimeEnvironment.getApplication(), query);
        search.setBound(bound);
        search.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int rCode) {
                answer[0] = result;
            }

            @Override
            public void onPoiItemSearched(PoiItem item, int rCode) {
            }
        });
        search.searchPOIAsyn();
        shadowOf(Looper.getMainLooper()).idle();
        return answer[0].getPois();
    }

    @Test
    public void keywordIsLimitedToTheQueryCity() {
        List<PoiItem> found = search(new PoiSearch.Query("故宫", "", "010"), null);
        assertTrue(found.size() >= 2);
        for (PoiItem item : found) {
            assertTrue(item.getTitle().contains("故宫") || item.getSnippet().contains("故宫"));
        }
        assertEquals(found.size(), search(new PoiSearch.Query("故宫", "", "北京市"), null).size());
        assertTrue(search(new PoiSearch.Query("故宫", "", "上海市"), null).isEmpty());
    }

    @Test
    public void boundedTypeSearchIsNearestFirstAndPaged() {
        LatLonPoint centre = new LatLonPoint(39.9087, 116.3975);
        PoiSearch.Query query = new PoiSearch.Query("", "Parking Lot", "010");
        List<PoiItem> found = search(query, new PoiSearch.SearchBound(centre, 1000));
        assertEquals(4, found.size());
        assertEquals("天安门东停车场", found.get(0).getTitle());
        for (int i = 0; i < found.size(); i++) {
            PoiItem item = found.get(i);
            assertTrue(item.getTitle().contains("停车场"));
            assertTrue(item.getDistance() <= 1000);
            if (i > 0) {
                assertTrue(found.get(i - 1).getDistance() <= item.getDistance());
            }
        }
        query.setPageSize(3);
        query.setPageNum(2);
        List<PoiItem> page2 = search(query, new PoiSearch.SearchBound(centre, 1000));
        assertEquals(1, page2.size());
        assertEquals(found.get(3).getTitle(), page2.get(0).getTitle());
    }

    @Test
    public void lineDistanceIsGeodesicMetres() {
        assertEquals(111035, AMapUtils.calculateLineDistance(new LatLng(39.4, 116.4), new LatLng(40.4, 116.4)), 200);
        assertEquals(854, AMapUtils.calculateLineDistance(new LatLng(39.9, 116.39), new LatLng(39.9, 116.40)), 3);
    }
}
