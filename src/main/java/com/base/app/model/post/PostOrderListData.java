package com.base.app.model.post;

public class PostOrderListData extends PostBaseData {
    /**
     * Paging starts at page 1 with 10 rows per page unless overridden.
     */
    public int page = 1;
    public int row = 10;
}
