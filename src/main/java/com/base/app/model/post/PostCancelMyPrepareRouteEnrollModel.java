/*
 * Request model of type CancelMyPrepareRouteEnroll; reqType is not final here, so it can be
 * reassigned.
 */
package com.base.app.model.post;

public class PostCancelMyPrepareRouteEnrollModel extends PostBaseModel {
    public String reqType = "CancelMyPrepareRouteEnroll";
    public PostCancelMyPrepareRouteEnrollData datas = new PostCancelMyPrepareRouteEnrollData();
}
