/*
 * Login id and password payload, shared by PostLoginModel and PostLoginVerifyModel.
 */
package com.base.app.model.post;

public class PostLoginData {
	public String loginId;
	public String loginPwd;
}
