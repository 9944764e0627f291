/*
 * Response wrapper pairing the base model with one JsonOrderTicketResult payload.
 */
package com.base.app.model.json;

public class JsonOrderTicketModel extends JsonBaseModel
{
    public JsonOrderTicketResult results;
}
