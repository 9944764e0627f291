/*
 * Implements CloseFinder with a CloseHttp that does nothing.
 */
package com.base.app.finder.impl;

import com.base.app.finder.CloseFinder;

import org.androidannotations.annotations.EBean;

@EBean
public class CloseFinderImpl implements CloseFinder{

	@Override
	public void CloseHttp() {
		// Nothing to close.
	}

}
