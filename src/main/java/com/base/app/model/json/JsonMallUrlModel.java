package com.base.app.model.json;

/**
 * Adds no members; its reply fields come entirely from JsonBaseModel.
 */
public class JsonMallUrlModel extends JsonBaseModel {
}
