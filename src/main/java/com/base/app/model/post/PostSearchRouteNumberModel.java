/*
 * Route name search request sent under PassengerRouteNameSearchAll.
 */
package com.base.app.model.post;

public class PostSearchRouteNumberModel extends PostBaseModel {

    public final String reqType = "PassengerRouteNameSearchAll";

    public PostSearchRouteNumberData datas = new PostSearchRouteNumberData();
}
