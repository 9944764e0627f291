/*
 * Paging payload where page starts at 0 and row is fixed at SIZE_OF_PAGE.
 */
package com.base.app.model.post;

import com.base.app.common.Dictionarys;

public class PostPassengerMyPrepareRouteData {
    public String passengerId;
    public int page;
    public final int row = Dictionarys.SIZE_OF_PAGE;
}
