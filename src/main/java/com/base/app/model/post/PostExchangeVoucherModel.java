/*
 * Request model of type PassengerVoucherExchange; its payload adds a code to the passengerId and
 * the session-derived cityCode of PostBaseData.
 */
package com.base.app.model.post;

public class PostExchangeVoucherModel extends PostBaseModel {

    public String reqType = "PassengerVoucherExchange";

    public PostExchangeVoucherData datas;

    public PostExchangeVoucherModel() {
        this.datas = new PostExchangeVoucherData();
    }

    public class PostExchangeVoucherData extends PostBaseData {
        public String code;
    }
}
