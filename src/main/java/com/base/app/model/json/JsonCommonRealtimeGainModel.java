package com.base.app.model.json;

/**
 * JsonBaseModel subclass with no members of its own.
 */
public class JsonCommonRealtimeGainModel extends JsonBaseModel {
}
