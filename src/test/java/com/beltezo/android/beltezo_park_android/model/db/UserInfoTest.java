/*
 * Exercises the LitePal-backed UserInfo and SearchHistory models through DataSupport under
 * Robolectric. The tests save rows, count them, read the last row and all rows, update one row by
 * id with ContentValues, and delete single rows and whole tables. Each test starts from an empty
 * table, as the first assertions check.
 */
package com.beltezo.android.beltezo_park_android.model.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {

    /**
     * Saves right away. The head URL is built from passengerId so the test can tell which row came
     * back.
     */
    private static UserInfo user(String passengerId, String car) {
        UserInfo u = new UserInfo();
        u.setPassengerId(passengerId);
        u.setCarNumber(car);
        u.setUserHead("http://img/" + passengerId);
        u.save();
        return u;
    }

    @Test
    public void savedUserIsFoundUpdatedAndDeletedAsTheScreensDo() {
        assertEquals(0, DataSupport.count(UserInfo.class));
        assertNull(DataSupport.findLast(UserInfo.class));
        user("p1", "浙A11111");
        // The second user has a null car number, which must still read back as null.
        UserInfo second = user("p2", null);

        assertEquals(2, DataSupport.count(UserInfo.class));
        UserInfo last = DataSupport.findLast(UserInfo.class);
        assertEquals(second.getId(), last.getId());
        assertNull(last.getCarNumber());
        assertEquals("http://img/p2", last.getUserHead());

        ContentValues values = new ContentValues();
        // The update targets only last's id, so the first row keeps its original car number.
        values.put("name", "张三");
        values.put("carNumber", "浙B22222");
        DataSupport.update(UserInfo.class, values, last.getId());
        assertEquals("浙B22222", DataSupport.findLast(UserInfo.class).getCarNumber());
        assertEquals("浙A11111", DataSupport.findAll(UserInfo.class).get(0).getCarNumber());

        // Deleting an instance that was never saved affects 0 rows.
        assertEquals(0, new UserInfo().delete());
        DataSupport.deleteAll(UserInfo.class);
        assertEquals(0, DataSupport.count(UserInfo.class));
    }

    @Test
    public void searchHistoryKeepsOrderAndDeletesById() {
        // "西湖" appears twice to show that duplicate titles are both stored in insertion order.
        for (String title : new String[]{"西湖", "火车站", "西湖"}) {
            SearchHistory h = new SearchHistory();
            // Ids are set from the current count before saving, giving 0, 1 and 2.
            h.setId(DataSupport.count(SearchHistory.class));
            h.setTitle(title);
            h.setLat(30.25);
            h.setLng(120.15);
            h.save();
        }
        List<SearchHistory> all = DataSupport.findAll(SearchHistory.class);
        assertEquals(3, all.size());
        assertEquals("火车站", all.get(1).getTitle());
        assertEquals(120.15, all.get(2).getLng(), 0);

        // Deleting the first row by id moves "火车站" to the front of findAll.
        DataSupport.delete(SearchHistory.class, all.get(0).getId());
        all = DataSupport.findAll(SearchHistory.class);
        assertEquals(2, all.size());
        assertEquals("火车站", all.get(0).getTitle());
    }
}
