/*
 * Serializable stop with id, name, sequence and numeric latitude and longitude.
 */
package com.base.app.model.json;

import java.io.Serializable;

public class JsonStop implements Serializable
{
    public String stopId;
    public String stopName;
    public int stopSeq;
    public double lat;
    public double lng;
}
