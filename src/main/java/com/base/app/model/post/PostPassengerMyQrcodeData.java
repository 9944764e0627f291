/*
 * Payload for the passenger's own QR code, holding only the passenger id.
 */
package com.base.app.model.post;

public class PostPassengerMyQrcodeData {
    public String passengerId;
}
