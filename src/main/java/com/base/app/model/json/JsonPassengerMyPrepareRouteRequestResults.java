/*
 * One page of route requests, with count, row and page paging fields.
 */
package com.base.app.model.json;

import java.util.List;

public class JsonPassengerMyPrepareRouteRequestResults
{
    public int count;
    public int row;
    public int page;

    public List<JsonPassengerMyPrepareRouteRequest> requests;
}
