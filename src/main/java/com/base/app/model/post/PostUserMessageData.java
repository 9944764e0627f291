package com.base.app.model.post;

public class PostUserMessageData {
    /**
     * Fixed at 10 rows per page; page itself starts at 0.
     */
    public final int row = 10;
    public int page;
    public String passengerId;
}
