/*
 * Empty subclass of JsonBaseModel; its reply state is entirely inherited.
 */
package com.base.app.model.json;

public class JsonActivitysModel extends JsonBaseModel {
}
