/*
 * Single-method callback that receives an AMapLocation each time it is invoked.
 */
package com.beltezo.android.beltezo_park_android.listener;

import com.amap.api.location.AMapLocation;

public interface OnPBLocationChangedListener {
    void onLocationChanged(AMapLocation location);
}
