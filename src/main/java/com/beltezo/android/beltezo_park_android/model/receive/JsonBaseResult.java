package com.beltezo.android.beltezo_park_android.model.receive;

import java.io.Serializable;

/**
 * 基本
 */
public class JsonBaseResult implements Serializable {

}
