/*
 * Response wrapper whose results hold one page of the passenger's route requests.
 */
package com.base.app.model.json;

public class JsonPassengerMyPrepareRouteRequestModel extends JsonBaseModel
{
    public JsonPassengerMyPrepareRouteRequestResults results;
}
