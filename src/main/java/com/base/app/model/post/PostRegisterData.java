/*
 * Registration payload with login id, password, check code, name and a numeric gender.
 */
package com.base.app.model.post;

public class PostRegisterData {
    public String loginId;
    public String loginPwd;
    public String checkCode;
    public String name;
    public int gender;
}
