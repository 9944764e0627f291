package com.beltezo.android.http.finder;

/**
 * Common base of the finders (com.base.app.finder.PBBaseFinder).
 */
public class BaseFinderImpl {
}
