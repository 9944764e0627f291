package com.base.app.model.json;

/**
 * Reply type whose state comes wholly from JsonBaseModel, with nothing declared.
 */
public class JsonGetAddressModel extends JsonBaseModel {
}
