/*
 * Empty reply type; every field it carries comes from JsonBaseModel.
 */
package com.base.app.model.json;

public class JsonBusPositionModel extends JsonBaseModel {
}
