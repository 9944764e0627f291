/*
 * Wallet request with no payload and a final reqType that cannot change.
 */
package com.beltezo.android.beltezo_park_android.model.post;

public class PostPassengerMyWalletModel extends PostBaseModel {
    public final String reqType="PassengerMyWallet";

}
