package com.base.app.model.json;

/**
 * Adds no fields or methods to the inherited JsonBaseModel reply shape.
 */
public class JsonCheckOrderPaidModel extends JsonBaseModel {
}
