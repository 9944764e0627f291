/*
 * Adds nothing to JsonBaseModel; it usable wherever that reply type is expected.
 */
package com.base.app.model.json;

public class JsonAllLineListModel extends JsonBaseModel {
}
