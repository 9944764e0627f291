/*
 * Payment QR payload with the code string, a limit and the wallet balance.
 */
package com.base.app.model.json;

public class JsonPassengerMyQrcodeResult
{
    public float limitAmount;
    public float walletAmount;
    public String qrCode;
}
