/*
 * Reply type with no own fields beyond those JsonBaseModel supplies.
 */
package com.base.app.model.json;

public class JsonAliPayModel extends JsonBaseModel {
}
