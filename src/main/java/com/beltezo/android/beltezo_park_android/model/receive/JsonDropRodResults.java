/*
 * Holds wallet, minute, parking lot id and price behind getters and setters, unlike the
 * public-field result classes here.
 */
package com.beltezo.android.beltezo_park_android.model.receive;

/**
 * 减闸
 */
public class JsonDropRodResults extends JsonBaseResult {
    /**
     * All four fields are private, and the accessors below only read or write them with no checks
     * or conversion.
     */
    private double wallet;
    private int minute;
    private int parkingLotId;
    private double price;


    public double getWallet() {
        return wallet;
    }

    public void setWallet(double wallet) {
        this.wallet = wallet;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getParkingLotId() {
        return parkingLotId;
    }

    public void setParkingLotId(int parkingLotId) {
        this.parkingLotId = parkingLotId;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
