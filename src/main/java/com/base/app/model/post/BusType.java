/*
 * Holds one charter bus-list entry: a vehicle-length type and a vehicle count, both as strings.
 */
package com.base.app.model.post;

public class BusType {
	public String type;//车长类型
	public String count;//整车数量
}
