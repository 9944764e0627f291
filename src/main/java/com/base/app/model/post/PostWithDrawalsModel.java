/*
 * Withdrawal request; userId sits on the model itself beside datas, while the amount and order
 * number go in the payload.
 */
package com.base.app.model.post;

/*
发起提现
 */

public class PostWithDrawalsModel extends PostBaseModel {

    public final String reqType = "PassengerTransferOrder";

    public PostWithDrawalsData datas = new PostWithDrawalsData();

    public String userId;

    public class PostWithDrawalsData {
        public String amount;//提现总额
        public String orderNumber;
    }
}
