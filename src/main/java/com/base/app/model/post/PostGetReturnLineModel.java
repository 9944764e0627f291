/*
 * Request model of type PassengerRouteReturn whose payload carries the stops, ticket type,
 * passenger and city.
 */
package com.base.app.model.post;

public class PostGetReturnLineModel extends PostBaseModel {
    public final String reqType = "PassengerRouteReturn";

    public PostGetReturnLineData datas;

    public PostGetReturnLineModel() {
        this.datas = new PostGetReturnLineData();
    }

}
