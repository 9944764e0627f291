/*
 * Shared payload base holding a passenger id and a city code, which is taken from
 * Session.currentCityCode at construction; the class is Serializable.
 */
package com.base.app.model.post;

import com.base.app.application.Session;

import java.io.Serializable;

public class PostBaseData implements Serializable {
	public String passengerId;
	public String cityCode = Session.currentCityCode;
}
