/*
 * Search payload for PostLineModel. It adds a type, a current point, start and end keys and
 * coordinates, and paging to PostBaseData.
 */
package com.base.app.model.post;

import com.base.app.common.Dictionarys;

public class PostLineData extends PostBaseData {
    private static final long serialVersionUID = -6176095294684451316L;

    public int type = 0;
    /**
     * These are boxed Double values, so the coordinates stay null rather than 0.0 until set.
     */
    public Double lat;//纬度
    public Double lng;//经度
    public String startKey;
    public String endKey;
    public Double startLat;
    public Double startLng;
    public Double endLat;
    public Double endLng;
    public int page = 1;
    public int row = Dictionarys.SIZE_OF_PAGE;

}
