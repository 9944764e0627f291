package com.base.app.model.json;

/**
 * Declares no fields, so it holds only the inherited JsonBaseModel reply fields.
 */
public class JsonInviteCodeRuleModel extends JsonBaseModel {
}
