/*
 * Reply type carrying only what JsonBaseModel declares, with nothing added.
 */
package com.base.app.model.json;

public class JsonActivityRouteModel extends JsonBaseModel {
}
