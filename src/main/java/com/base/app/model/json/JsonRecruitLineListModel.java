/*
 * Response wrapper whose results hold one page of routes for a city.
 */
package com.base.app.model.json;

public class JsonRecruitLineListModel extends JsonBaseModel
{
    public JsonRecruitLineListResult results;
}
