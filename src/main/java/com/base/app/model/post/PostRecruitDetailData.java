/*
 * Payload naming the route and passenger for a prepare-route detail.
 */
package com.base.app.model.post;

public class PostRecruitDetailData {
    public String routeId;
    public String passengerId;
}
