/*
 * Holds parkingLots, a list of JsonSearchParkList entries that starts as an empty ArrayList.
 */
package com.beltezo.android.beltezo_park_android.model.receive;

import java.util.ArrayList;
import java.util.List;

/**
 * 查找车场
 */
public class JsonSearchParkResults  extends JsonBaseResult {
    public List<JsonSearchParkList> parkingLots = new ArrayList<>();
}
