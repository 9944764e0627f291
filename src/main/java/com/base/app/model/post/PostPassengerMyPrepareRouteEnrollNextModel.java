/*
 * Sends the same PassengerMyPrepareRouteEnroll type and payload shape as
 * PostPassengerMyPrepareRouteEnrollModel.
 */
package com.base.app.model.post;

/**
 * 预招募报名
 */

public class PostPassengerMyPrepareRouteEnrollNextModel extends PostBaseModel {

    public final String reqType = "PassengerMyPrepareRouteEnroll";

    public PostPassengerMyPrepareRouteData datas = new PostPassengerMyPrepareRouteData();
}
