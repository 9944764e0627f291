/*
 * Adds no members to JsonBaseModel; its whole reply state is inherited.
 */
package com.base.app.model.json;

public class JsonBusListModel extends JsonBaseModel {
}
