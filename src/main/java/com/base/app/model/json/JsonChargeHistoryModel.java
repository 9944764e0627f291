package com.base.app.model.json;

/**
 * Reply type declaring nothing beyond the JsonBaseModel it extends.
 */
public class JsonChargeHistoryModel extends JsonBaseModel {
}
