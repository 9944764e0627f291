package com.base.app.model.json;

public class JsonRouteCommentData
{
    /**
     * id is an int key here, unlike the String ids in other classes.
     */
    public int id;                // 主键编号
    public String passengerId;    // 乘客编号
    public int grade;             // 评星
    public String content;        // 评论内容
    public String createDate;     // 评论创建时间(yyyy-MM-dd HH:mm:ss)
    public String replyContent;   // 回复内容
    public String passengerName;  // 乘客名字
    public String passengerImgUrl;// 乘客头像
}
