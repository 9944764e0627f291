/*
 * Prepare-route detail request sending route and passenger ids under PassengerPrepareRouteDetail.
 */
package com.base.app.model.post;

public class PostRecruitDetailModel extends PostBaseModel {

    public final String reqType = "PassengerPrepareRouteDetail";

    public PostRecruitDetailData datas = new PostRecruitDetailData();
}
