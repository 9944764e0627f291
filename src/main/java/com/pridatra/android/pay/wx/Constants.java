/*
 * Declares no fields or methods, so it holds no constants at all.
 */
package com.pridatra.android.pay.wx;

public class Constants {

}
