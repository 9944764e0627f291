/*
 * Payload for PostHeadUrlModel that pairs a login id with an image URL.
 */
package com.base.app.model.post;

public class PostHeadUrlData {
	public String loginId;
	public String imgUrl;
}
