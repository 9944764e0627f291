/*
 * Serializable response wrapper whose results hold a DriverRoutes value.
 */
package com.base.app.model.json;

import java.io.Serializable;

public class JsonPartnerRouteModel extends JsonBaseModel implements Serializable
{
    public DriverRoutes results;
}
