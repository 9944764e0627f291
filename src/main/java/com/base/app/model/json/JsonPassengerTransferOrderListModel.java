/*
 * Response wrapper whose results hold the passenger's list of transfer records.
 */
package com.base.app.model.json;

public class JsonPassengerTransferOrderListModel extends JsonBaseModel
{
    public JsonPassengerTransferOrderListResult results;
}
