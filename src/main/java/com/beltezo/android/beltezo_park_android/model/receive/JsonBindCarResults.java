/*
 * Holds one vehicleNo string, nested as results inside JsonBindCarModel.
 */
package com.beltezo.android.beltezo_park_android.model.receive;

/**
 * 绑定车牌HttpModel子Result
 */
public class JsonBindCarResults extends JsonBaseResult {
    public String vehicleNo;
}
