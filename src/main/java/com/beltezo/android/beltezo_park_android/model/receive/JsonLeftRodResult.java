/*
 * Holds parkingTime, sessionId and parkingName, all as Strings.
 */
package com.beltezo.android.beltezo_park_android.model.receive;

/**
 * 离开车场
 */
public class JsonLeftRodResult  extends JsonBaseResult {
    public String parkingTime;
    public String sessionId;
    public String parkingName;
}
