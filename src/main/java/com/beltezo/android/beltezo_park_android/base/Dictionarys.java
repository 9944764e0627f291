package com.beltezo.android.beltezo_park_android.base;

/**
 * The app's name for the backend settings; rootUrl() and HOST live in the base library's class.
 */
public class Dictionarys extends com.base.app.common.Dictionarys {
}
