package com.base.app.common;

public class Dictionarys {
	/**
	 * Not final, so rootUrl() returns whatever HOST holds at call time. The system property
	 * park.host, when given, replaces the address written here.
	 */
	public static String HOST = System.getProperty("park.host", "https://server.example:8802");


	public static final String CM = "CM";

	public static final String D = "D";
	public static final String M = "M";
	public static final String W = "W";
	public static final String A = "A";

	// 分页大小
	public static final int SIZE_OF_PAGE = 10;

	public static String rootUrl() {

		return HOST;
	}

}
