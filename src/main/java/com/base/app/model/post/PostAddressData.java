/*
 * Address record used as the payload of the delete, get and update requests and as the entries of
 * the add list; coordinates are kept as strings.
 */
package com.base.app.model.post;

public class PostAddressData {
	public String passengerId;
	public String addrId;
	public String name;
	public String detail;
	public String type;
	public String lat;
	public String lng;
	public String cityCode;
}
