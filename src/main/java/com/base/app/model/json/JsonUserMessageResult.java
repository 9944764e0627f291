/*
 * Paging envelope around the message list, shaped like the other paged results here.
 */
package com.base.app.model.json;

import java.util.List;

public class JsonUserMessageResult
{
    public int count;                // 总记录
    public int row;                  // 每页多少个
    public int page;                 // 页索引

    public List<JsonUserMessage> messages;         // 用户message
}
