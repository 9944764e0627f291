package com.base.app.model.json;

/**
 * JsonBaseModel subclass declaring no fields, so its reply data is all inherited.
 */
public class JsonLoginModel extends JsonBaseModel {
}
