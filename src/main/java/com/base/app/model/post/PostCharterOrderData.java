/*
 * Payload for PostCharterOrderModel with the passenger, page and count, plus a CharterOrder list;
 * the class is Serializable.
 */
package com.base.app.model.post;

import com.base.app.model.json.CharterOrder;

import java.io.Serializable;
import java.util.List;

public class PostCharterOrderData implements Serializable {
	public String passengerId;
	public int page;
	public int count;
	public List<CharterOrder> orders;
}
