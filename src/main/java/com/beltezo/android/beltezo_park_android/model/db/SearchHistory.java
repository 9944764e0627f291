/*
 * LitePal entity: extending DataSupport lets each instance be saved and queried as a table row
 * holding a title, content text and a latitude/longitude pair.
 */
package com.beltezo.android.beltezo_park_android.model.db;

import org.litepal.crud.DataSupport;

/**
 * A place picked in the search screen, kept for the history list.
 */
public class SearchHistory extends DataSupport {
    /**
     * Row key that LitePal fills in on save.
     */
    private int id;
    private String title;
    private String content;
    private double lat;
    private double lng;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
