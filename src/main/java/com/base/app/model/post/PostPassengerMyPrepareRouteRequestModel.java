/*
 * Prepare-route request listing under PassengerMyPrepareRouteRequest, sharing its paged payload
 * type with the enroll models.
 */
package com.base.app.model.post;

/**
 * 预招募申请
 */

public class PostPassengerMyPrepareRouteRequestModel extends PostBaseModel {

    public final String reqType = "PassengerMyPrepareRouteRequest";

    public PostPassengerMyPrepareRouteData datas = new PostPassengerMyPrepareRouteData();
}
