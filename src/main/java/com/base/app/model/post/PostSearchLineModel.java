/*
 * Route search request using the same PostLineData payload as the nearby-route model.
 */
package com.base.app.model.post;

public class PostSearchLineModel extends PostBaseModel {

    public final String reqType = "PassengerRouteSearch";

    public PostLineData datas = new PostLineData();
}
