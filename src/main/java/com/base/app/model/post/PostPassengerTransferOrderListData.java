/*
 * Paging payload whose page and row both stay 0 unless set.
 */
package com.base.app.model.post;

public class PostPassengerTransferOrderListData extends PostBaseData {
    public int page;
    public int row;
}
