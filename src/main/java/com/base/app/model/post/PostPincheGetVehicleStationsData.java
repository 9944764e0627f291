/*
 * Payload identifying a vehicle's stations by driver id and QR code.
 */
package com.base.app.model.post;

public class PostPincheGetVehicleStationsData {
    public String driverId;
    public String qrCode;
}
