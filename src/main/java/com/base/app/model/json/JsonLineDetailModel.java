package com.base.app.model.json;

/**
 * Reply type adding nothing to JsonBaseModel's inherited fields.
 */
public class JsonLineDetailModel extends JsonBaseModel {
}
