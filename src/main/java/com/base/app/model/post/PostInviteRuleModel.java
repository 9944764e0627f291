/*
 * Request model of type CommonInviteRule that sends only a PostBaseData payload.
 */
package com.base.app.model.post;

public class PostInviteRuleModel extends PostBaseModel {

    public String reqType = "CommonInviteRule";
    public PostBaseData datas = new PostBaseData();
}
