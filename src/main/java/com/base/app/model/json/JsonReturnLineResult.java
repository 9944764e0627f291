/*
 * Return route list that also inherits every JsonBaseModel member.
 */
package com.base.app.model.json;

import java.util.List;

public class JsonReturnLineResult extends JsonBaseModel
{
    public List<JsonReturnLineRoute> backRoutes;
}
