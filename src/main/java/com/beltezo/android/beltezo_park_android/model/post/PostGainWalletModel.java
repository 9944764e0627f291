/*
 * Request with no payload object, carrying only the base fields and its reqType.
 */
package com.beltezo.android.beltezo_park_android.model.post;

public class PostGainWalletModel extends PostBaseModel {
    public String reqType="PassengerGainWallet";
}
