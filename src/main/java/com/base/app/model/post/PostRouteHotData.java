/*
 * Hot route payload; type defaults to 1 and cityCode stays null until set.
 */
package com.base.app.model.post;

public class PostRouteHotData extends PostBaseData{
    private static final long serialVersionUID = -6176095294684451316L;
    public int type = 1;
    public String cityCode;
}
