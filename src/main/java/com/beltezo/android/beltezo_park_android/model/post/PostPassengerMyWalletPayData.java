/*
 * Payload holding an order number. It extends nothing, so it has no passengerId and does not
 * implement Serializable.
 */
package com.beltezo.android.beltezo_park_android.model.post;

public class PostPassengerMyWalletPayData {
    public String orderNumber;
}
