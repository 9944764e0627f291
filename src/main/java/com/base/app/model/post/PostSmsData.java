/*
 * SMS payload: the registTel value plus an integer type, 0 unless set.
 */
package com.base.app.model.post;

public class PostSmsData {
    public String registTel;
    public int type;
}
