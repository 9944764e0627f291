/*
 * Response wrapper whose results hold the vouchers granted to one passenger.
 */
package com.base.app.model.json;

public class JsonPassengerVoucherGainModel extends JsonBaseModel
{
    public JsonPassengerVoucherGainResult results;
}
