/*
 * Response wrapper whose results hold the list of previously searched addresses.
 */
package com.base.app.model.json;

import java.util.List;

public class JsonSearchHistoryModel extends JsonBaseModel
{
    public JsonSearchHistoryData results;

    public class JsonSearchHistoryData
    {
        public List<Address> spots;      // 站台列表
    }
}
