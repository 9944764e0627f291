/*
 * Paging payload whose page number and page size are strings, null until assigned.
 */
package com.beltezo.android.beltezo_park_android.model.post;

public class PostParkOrderDatas extends PostBaseData {
    public String pageNum;
    public String pageSize;
}
