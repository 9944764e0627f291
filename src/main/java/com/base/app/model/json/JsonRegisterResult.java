/*
 * Registration outcome: login id, passenger id and display name.
 */
package com.base.app.model.json;

public class JsonRegisterResult
{
    public String loginId;
    public String passengerId;
    public String name;
}
