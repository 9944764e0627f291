/*
 * Message paging payload; page starts at 0 and row is fixed.
 */
package com.base.app.model.post;

import com.base.app.common.Dictionarys;

public class PostUserMessageData {
    public final int row = Dictionarys.SIZE_OF_PAGE;
    public int page;
    public String passengerId;
}
