/*
 * Request that carries only the base device, location and user fields and a fixed reqType.
 */
package com.beltezo.android.beltezo_park_android.model.post;

public class CarNumModel extends PostBaseModel {
    public String reqType="PassengerVehicleUse";
}


/*车牌核对*/
