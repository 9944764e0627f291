/*
 * Response wrapper whose results carry one route's detail and enrolment flag.
 */
package com.base.app.model.json;

public class JsonRecruitLineDetailModel extends JsonBaseModel
{
    public JsonRecruitLineDetailResult results;
}
