/*
 * Empty JsonBaseModel subclass declaring no fields or methods of its own.
 */
package com.base.app.model.json;

public class JsonApplyNewLineModel extends JsonBaseModel {
}
