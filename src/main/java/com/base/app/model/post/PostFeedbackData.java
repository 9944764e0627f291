/*
 * Payload for PostFeedbackModel: the passenger id, content and mobile.
 */
package com.base.app.model.post;

public class PostFeedbackData {
    public String passengerId;
    public String content;
    public String mobile;
}
