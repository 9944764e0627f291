/*
 * Paying-check request carrying an order's id, order number and voucher passenger id under
 * PassengerOrderPayingCheck.
 */
package com.base.app.model.post;

public class PostOrderCheckModel extends PostBaseModel {

    public final String reqType = "PassengerOrderPayingCheck";

    public PostOrderCheckData datas = new PostOrderCheckData();

    public class PostOrderCheckData {
        public String orderId;
        public String orderNumber;
        public String voucherPassengerId;
    }
}
