/*
 * Payload for PostApplyRecruitModel: the passenger and route ids plus the up and down stop ids.
 */
package com.base.app.model.post;

public class PostApplyRecruitData {
    public String passengerId;
    public String routeId;
    public String upStopId;
    public String downStopId;
}
