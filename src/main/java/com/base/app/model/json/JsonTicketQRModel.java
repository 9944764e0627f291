/*
 * Results carry a passenger id and an Address list; the inner class is non-static.
 */
package com.base.app.model.json;

import java.util.List;

public class JsonTicketQRModel extends JsonBaseModel
{
    public JsonTicketQRListMode results;

    public class JsonTicketQRListMode
    {
	    public String passengerId;     // 乘客编号
        public List<Address> addrs;   //用户常用地址List
    }

}
