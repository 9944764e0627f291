/*
 * Enrolled prepare-route list request, paged through PostPassengerMyPrepareRouteData.
 */
package com.base.app.model.post;

public class PostPassengerMyPrepareRouteEnrollModel extends PostBaseModel {

    public final String reqType = "PassengerMyPrepareRouteEnroll";

    public PostPassengerMyPrepareRouteData datas = new PostPassengerMyPrepareRouteData();
}
