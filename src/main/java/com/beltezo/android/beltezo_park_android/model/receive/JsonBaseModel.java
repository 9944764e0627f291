/*
 * Shared envelope fields inherited by the Json*Model classes; subclasses also inherit
 * Serializable.
 */
package com.beltezo.android.beltezo_park_android.model.receive;

import java.io.Serializable;

/**
 * 基本
 */
public class JsonBaseModel implements Serializable {
    public boolean success;
    public int msgCode;
    public String sign;
    public String msg;
    public long timestamp;
}
