/*
 * One user message: id, title, body text and creation time string.
 */
package com.base.app.model.json;

public class JsonUserMessage
{
    public String id;
    public String title;            // 标题
    public String content;          // 内容
    public String createDate;       // 创建时间
}
