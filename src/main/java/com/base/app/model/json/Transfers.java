/*
 * One transfer record: amounts, order number, payment type code, timestamp and giving amount.
 */
package com.base.app.model.json;

public class Transfers
    {
    public double transferAmount;
    public double orderAmount;
    public String orderNumber;
    public int    paidType;

    public String createDate;
    public double givingAmout;

}
