/*
 * Serializable base for request payloads that gives each subclass its passengerId field.
 */
package com.beltezo.android.beltezo_park_android.model.post;

import java.io.Serializable;

public class PostBaseData implements Serializable {
    public String passengerId;
}
