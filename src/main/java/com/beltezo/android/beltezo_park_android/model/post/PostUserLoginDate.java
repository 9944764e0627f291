/*
 * Login payload with a login id and a check code, both strings.
 */
package com.beltezo.android.beltezo_park_android.model.post;

public class PostUserLoginDate extends PostBaseData {
    public String loginId;
    public String checkCode;
}
