/*
 * Serializable prepare-route search payload with start and end keys, coordinates kept as strings,
 * a fixed default city code and paging from page 1.
 */
package com.base.app.model.post;

import com.base.app.common.Dictionarys;

import java.io.Serializable;

public class PostRecruitLineData implements Serializable {
    public String startLng;
    public String endLng;
    public String startLat;
    public String endLat;

    public String startKey;
    public String endKey;
    public int page = 1;
    public String cityCode = "dl";
    public int row = Dictionarys.SIZE_OF_PAGE;
    public String passengerId;
}
