/*
 * Reply type that adds no fields to the JsonBaseModel it extends.
 */
package com.base.app.model.json;

public class JsonActivityOrderGenerateModel extends JsonBaseModel {
}
