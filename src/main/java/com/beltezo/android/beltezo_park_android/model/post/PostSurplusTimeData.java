/*
 * Empty extension of PostBaseData, so it carries only passengerId.
 */
package com.beltezo.android.beltezo_park_android.model.post;

public class PostSurplusTimeData extends PostBaseData {
}
