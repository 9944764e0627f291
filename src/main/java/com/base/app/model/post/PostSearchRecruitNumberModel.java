/*
 * Prepare-route name search request sending PostSearchRecruitNumberData under
 * PassengerPrepareRouteNameSearch.
 */
package com.base.app.model.post;

public class PostSearchRecruitNumberModel extends PostBaseModel {

    public final String reqType = "PassengerPrepareRouteNameSearch";

    public PostSearchRecruitNumberData datas = new PostSearchRecruitNumberData();
}
