package com.base.app.model.json;

/**
 * Empty subclass of JsonBaseModel with no state of its own.
 */
public class JsonLineModel extends JsonBaseModel {
}
