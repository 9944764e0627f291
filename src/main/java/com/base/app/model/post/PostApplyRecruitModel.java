/*
 * Request model of type PassengerPrepareRouteEnroll; datas is filled by a field initializer.
 */
package com.base.app.model.post;

public class PostApplyRecruitModel extends PostBaseModel {

    public final String reqType = "PassengerPrepareRouteEnroll";

    public PostApplyRecruitData datas = new PostApplyRecruitData();

}
