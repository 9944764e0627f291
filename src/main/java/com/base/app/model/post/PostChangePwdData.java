/*
 * Payload for PostChangePwdModel: the login id with the new and old passwords.
 */
package com.base.app.model.post;

public class PostChangePwdData {
	public String loginId;
	public String loginNewPwd;
	public String loginOldPwd;
}
