/*
 * Adds no members; instances hold just the inherited JsonBaseModel reply fields.
 */
package com.base.app.model.json;

public class JsonActivityStopGainModel extends JsonBaseModel {
}
