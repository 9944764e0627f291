/*
 * Wallet query request: the fixed PassengerMyWallet type plus a payload carrying just the
 * passenger id.
 */
package com.base.app.model.post;

public class PostMyWalletModel extends PostBaseModel {
    public final String reqType = "PassengerMyWallet";

    public PostMyWalletData datas = new PostMyWalletData();

    public class PostMyWalletData {
        public String passengerId;
    }
}
