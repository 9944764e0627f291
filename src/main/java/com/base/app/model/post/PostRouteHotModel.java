/*
 * Hot route request sending PostRouteHotData under PassengerRouteHot.
 */
package com.base.app.model.post;

/*
热门线路
 */

public class PostRouteHotModel extends PostBaseModel{

    public final String reqType = "PassengerRouteHot";

    public PostRouteHotData datas = new PostRouteHotData();
}
