/*
 * Paging payload with a string page number and page size, the same shape as PostParkOrderDatas.
 */
package com.beltezo.android.beltezo_park_android.model.post;

public class PostParkRecordDatas extends PostBaseData {
    public String pageNum;
    public String pageSize;
}
