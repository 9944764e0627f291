/*
 * Vouchers a passenger received, tied to that passenger's identifier.
 */
package com.base.app.model.json;

import java.util.List;

public class JsonPassengerVoucherGainResult
{
    public String passengerId;
    public List<Voucher> vouchers;
}
