/*
 * Payload for PostForgetPwdModel: the login id, login password and check code.
 */
package com.base.app.model.post;

public class PostForgetData {

	public String loginId;
	public String loginPwd;
	public String checkCode;
}
