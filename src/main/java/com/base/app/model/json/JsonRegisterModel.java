/*
 * Response wrapper whose results carry the new account's login and passenger ids.
 */
package com.base.app.model.json;

public class JsonRegisterModel extends JsonBaseModel
{
    public JsonRegisterResult results;
}
