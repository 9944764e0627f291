/*
 * Payload for rebinding a vehicle: a name plus the old and new vehicle numbers.
 */
package com.beltezo.android.beltezo_park_android.model.post;

public class PostBindCarData extends PostBaseData {
    public String name;

    public String oldVehicleNo;

    public String newVehicleNo;
}
