/*
 * Route comment list request, paged by route id with row set to SIZE_OF_PAGE by default.
 */
package com.base.app.model.post;

import com.base.app.common.Dictionarys;

/*
提交获取线路评论请求
 */

public class PostRouteCommentListModel extends PostBaseModel {

    public final String reqType = "PassengerRouteCommentGain";

    public PostRouteCommentListData datas = new PostRouteCommentListData();

    public class PostRouteCommentListData {
        public String routeId;
        /**
         * Starts at 0, unlike the page 1 default in PostScoreHistoryModel, so callers set it.
         */
        public int page;
        public int row = Dictionarys.SIZE_OF_PAGE;
    }
}
