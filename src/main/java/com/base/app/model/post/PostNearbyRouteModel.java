/*
 * Nearby-route request pairing the PassengerRouteNearly type with a shared PostLineData payload.
 */
package com.base.app.model.post;

public class PostNearbyRouteModel extends PostBaseModel {

    public final String reqType = "PassengerRouteNearly";

    public PostLineData datas = new PostLineData();
}
