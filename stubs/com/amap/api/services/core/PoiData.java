// Stand-in data for the AMap search services: the places listed in poi.txt beside this file
// (one city), shared by PoiSearch, GeocodeSearch and AMapLocationClient.
package com.amap.api.services.core;

import android.location.Location;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public final class PoiData {
    /** Fixes farther than this from every listed place get no city. */
    private static final float CITY_RADIUS = 50000;
    private static List<PoiData> places;

    public final String name;
    public final String type;
    public final double latitude;
    public final double longitude;
    public final String address;
    public final String cityName;
    public final String cityCode;

    private PoiData(String[] f) {
        name = f[0];
        type = f[1];
        latitude = Double.parseDouble(f[2]);
        longitude = Double.parseDouble(f[3]);
        address = f[4];
        cityName = f[5];
        cityCode = f[6];
    }

    public static synchronized List<PoiData> all() {
        if (places == null) {
            places = new ArrayList<>();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(
                    PoiData.class.getResourceAsStream("poi.txt"), "UTF-8"))) {
                String line;
                while ((line = in.readLine()) != null) {
                    if (!line.isEmpty() && !line.startsWith("#")) {
                        places.add(new PoiData(line.split("\t")));
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return places;
    }

    public static float distance(double lat1, double lng1, double lat2, double lng2) {
        float[] result = new float[1];
        Location.distanceBetween(lat1, lng1, lat2, lng2, result);
        return result[0];
    }

    public float distanceTo(double lat, double lng) {
        return distance(latitude, longitude, lat, lng);
    }

    /**
     * Returns null when no listed place lies within CITY_RADIUS metres. Because the test is <=, a
     * later line of poi.txt at the same distance replaces an earlier one.
     */
    public static PoiData nearest(double lat, double lng) {
        PoiData best = null;
        float bestDistance = CITY_RADIUS;
        for (PoiData p : all()) {
            float d = p.distanceTo(lat, lng);
            if (d <= bestDistance) {
                best = p;
                bestDistance = d;
            }
        }
        return best;
    }
}
