/*
 * Request model of type PassengerFeedbackAdd; its payload comes from a field initializer, and the
 * constructor adds nothing.
 */
package com.base.app.model.post;

public class PostFeedbackModel extends PostBaseModel {
    public String reqType = "PassengerFeedbackAdd";
    public PostFeedbackData datas=new PostFeedbackData();
    public PostFeedbackModel(){

    }
}
