/*
 * LitePal entity holding a name, plate number, avatar URL and passengerId. Only id, carNumber and
 * userHead have getters.
 */
package com.beltezo.android.beltezo_park_android.model.db;

import org.litepal.crud.DataSupport;

/**
 * The logged-in user, stored at login; the newest row is the current user.
 */
public class UserInfo extends DataSupport {
    /**
     * Set by LitePal on save; findLast, used by the activities, picks the row with the highest id.
     */
    private long id;
    private String name;
    /**
     * May be null; BindCarActivity sends an empty string in its place.
     */
    private String carNumber;
    private String userHead;
    private String passengerId;

    public long getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getUserHead() {
        return userHead;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }

    public void setPassengerId(String passengerId) {
        this.passengerId = passengerId;
    }
}
