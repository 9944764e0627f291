/*
 * Contract with one method, CloseHttp, which takes no arguments and returns nothing.
 */
package com.base.app.finder;

public interface CloseFinder {

	void CloseHttp();
}
