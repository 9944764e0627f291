/*
 * Update payload carrying a passenger's new name and gender, keyed by passenger id.
 */
package com.base.app.model.post;

public class PostPassengerDetailUpdateDate {
    public String passengerName;
    public String passengerId;
    public String gender;
}
