/*
 * Response wrapper carrying the passenger's QR code, limit and wallet amounts.
 */
package com.base.app.model.json;

public class JsonPassengerQrcodeModel extends JsonBaseModel
{
    public JsonPassengerMyQrcodeResult results;
}
