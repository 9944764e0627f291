// Stand-in for the AMap SDK's location fix: an android.location.Location with the city fields
// taken from the nearest place of the stand-in POI file.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    int errorCode;
    String poiName;
    String city;
    String cityCode;

    public AMapLocation(Location location) {
        super(location);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getPoiName() {
        return poiName;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }
}
