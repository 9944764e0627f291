/*
 * Request model for a payment order call: the constructor fixes the request type and creates an
 * empty inner payload, which callers fill with order fields.
 */
package com.base.app.model.post;

public class PostWxPayModel extends PostBaseModel {

    public PostWxPayModel() {
        reqType = "WxPayUnifiedorder";
        datas = new PostWxPayData();
    }
    public class PostWxPayData{
        public String passengerId;
        public String body;
        public String orderNumber;
        public String detail;
        public String voucherId;
    }
    public PostWxPayData datas;
    public final String reqType;
}
