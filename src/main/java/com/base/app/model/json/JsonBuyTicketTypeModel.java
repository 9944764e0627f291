/*
 * JsonBaseModel subclass with nothing added, so it carries only inherited reply fields.
 */
package com.base.app.model.json;

public class JsonBuyTicketTypeModel extends JsonBaseModel {
}
