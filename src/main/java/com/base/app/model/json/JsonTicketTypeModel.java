/*
 * Carries a JsonBuyTicketTypeModelResult as results beside the inherited base members.
 */
package com.base.app.model.json;

/**
 * Info: 购买类型
 */
public class JsonTicketTypeModel extends JsonBaseModel
{
    public JsonBuyTicketTypeModelResult results;
}
