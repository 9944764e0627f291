/*
 * Common parent of the request interfaces, giving each of them a cancel method.
 */
package com.beltezo.android.beltezo_park_android.biz;

public interface BaseBiz {

    //cancel Request
    void cancel();
}
