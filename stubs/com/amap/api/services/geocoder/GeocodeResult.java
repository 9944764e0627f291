// Stand-in for the AMap geocoder's forward-geocode result (a type only; never produced).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
