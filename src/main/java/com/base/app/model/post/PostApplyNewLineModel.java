/*
 * Request model of type PassengerPrepareRouteRequest whose payload is created by a field
 * initializer.
 */
package com.base.app.model.post;

public class PostApplyNewLineModel extends PostBaseModel {

    public final String reqType = "PassengerPrepareRouteRequest";

    public PostApplyNewLineData datas = new PostApplyNewLineData();
}
