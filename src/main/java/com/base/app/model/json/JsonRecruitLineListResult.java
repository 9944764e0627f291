/*
 * Paged route list with count, row and page, scoped by city code.
 */
package com.base.app.model.json;

import java.util.List;

public class JsonRecruitLineListResult
{
    public int count;
    public int row;
    public int page;
    public String cityCode;

    public List<JsonRecruitLineListRoutes> routes;
}
