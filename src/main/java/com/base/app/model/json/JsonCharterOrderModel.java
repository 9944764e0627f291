package com.base.app.model.json;

/**
 * Empty subclass; JsonBaseModel supplies all of its reply state.
 */
public class JsonCharterOrderModel extends JsonBaseModel {
}
