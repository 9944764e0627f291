package com.base.app.model.json;

/**
 * Empty JsonBaseModel subclass; it can be passed wherever that base is expected.
 */
public class JsonInviteCodeModel extends JsonBaseModel {
}
