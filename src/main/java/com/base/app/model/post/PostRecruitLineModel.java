package com.base.app.model.post;

public class PostRecruitLineModel extends PostBaseModel {

    public final String reqType = "PassengerPrepareRouteSearch";

    /**
     * Payload is Serializable, and its search coordinates are Strings.
     */
    public PostRecruitLineData datas = new PostRecruitLineData();
}
