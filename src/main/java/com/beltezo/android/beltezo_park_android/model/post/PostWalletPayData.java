/*
 * Payment payload holding a lot id, a session id, the minutes paid for and a double amount. Its
 * passengerId hides the inherited one.
 */
package com.beltezo.android.beltezo_park_android.model.post;

public class PostWalletPayData extends PostBaseData {
    public int parkingLotId;
    public String passengerId;
    public String sessionId;
    //支付时长
    public int minute;
    //支付金额
    public double payAmount;
}
