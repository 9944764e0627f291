/*
 * Adds nothing to JsonBaseModel, so it carries only what the base class declares.
 */
package com.base.app.model.json;

public class JsonOrderListPayModel extends JsonBaseModel {
}
