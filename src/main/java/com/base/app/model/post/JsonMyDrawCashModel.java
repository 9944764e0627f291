/*
 * Extends JsonBaseModel with a single results field that holds a JsonMyDrawCashResult.
 */
package com.base.app.model.post;

import com.base.app.model.json.JsonBaseModel;
import com.base.app.model.json.JsonMyDrawCashResult;

public class JsonMyDrawCashModel extends JsonBaseModel {

	public JsonMyDrawCashResult results;
}
