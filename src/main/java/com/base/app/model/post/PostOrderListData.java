/*
 * Paging payload shared by both order-list models, starting at page 1 with SIZE_OF_PAGE rows.
 */
package com.base.app.model.post;

import com.base.app.common.Dictionarys;

public class PostOrderListData extends PostBaseData {
    public int page = 1;
    public int row = Dictionarys.SIZE_OF_PAGE;
}
