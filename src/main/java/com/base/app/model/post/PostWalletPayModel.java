/*
 * Wallet payment request naming the passenger and the order to pay under PassengerMyWalletPay.
 */
package com.base.app.model.post;

public class PostWalletPayModel extends PostBaseModel {

    public final String reqType = "PassengerMyWalletPay";
    public PostPayWalletData datas = new PostPayWalletData();


    public class PostPayWalletData {
        public String passengerId;
        public String orderNumber;
    }
}
