package com.beltezo.android.beltezo_park_android.model;

/**
 * One prepaid-time choice: hours and its price in yuan.
 */
public class SurplusTimeBean {
    private final int time;
    private final double money;

    public SurplusTimeBean(int time, double money) {
        this.time = time;
        this.money = money;
    }

    public int getTime() {
        return time;
    }

    public double getMoney() {
        return money;
    }
}
