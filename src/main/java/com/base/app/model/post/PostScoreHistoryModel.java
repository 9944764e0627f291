/*
 * Points history request for a passenger, paged from page 1 with SIZE_OF_PAGE rows.
 */
package com.base.app.model.post;

import com.base.app.common.Dictionarys;

/*
获取积分历史请求
 */

public class PostScoreHistoryModel extends PostBaseModel {

    public final String reqType = "PassengerMyIntegralDetail";

    public PostScoreHistoryData datas = new PostScoreHistoryData();

    /**
     * Non-static inner class, created together with each model.
     */
    public class PostScoreHistoryData {
        public String passengerId;
        public int page = 1;
        public int row = Dictionarys.SIZE_OF_PAGE;
    }
}
