/*
 * Quick login payload pairing a login id with a check code.
 */
package com.base.app.model.post;

public class PostQuickLoginData {
    public String loginId;
    public String checkCode;
}
