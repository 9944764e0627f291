/*
 * Payload for fetching passenger details, holding only the passenger id.
 */
package com.base.app.model.post;

public class PostPassengerDetailGetData {
    public String passengerId;
}
