/*
 * Response wrapper tying a route id to one page of its passenger comments.
 */
package com.base.app.model.json;

import java.util.List;

public class JsonRouteCommentModel extends JsonBaseModel
{
    public String routeId;
    public RouteComments results;

    /**
     * Non-static inner class, so each instance needs an enclosing instance.
     */
    public class RouteComments
    {
        public int count;                         // 总记录数
        public int page;                          // 第几页
        public List<JsonRouteCommentData> routeComments;   // 站点评论列表
    }
}
