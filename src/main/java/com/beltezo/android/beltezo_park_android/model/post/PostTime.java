/*
 * Declares no fields or methods and extends nothing but Object.
 */
package com.beltezo.android.beltezo_park_android.model.post;

public class PostTime
{
}
