/*
 * Response wrapper whose results list the return routes offered.
 */
package com.base.app.model.json;

public class JsonReturnLineModel extends JsonBaseModel
{
    public JsonReturnLineResult results;
}
