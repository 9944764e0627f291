package com.base.app.model.post;

/*
获取积分历史请求
 */

public class PostScoreHistoryModel extends PostBaseModel {

    public final String reqType = "PassengerMyIntegralDetail";

    public PostScoreHistoryData datas = new PostScoreHistoryData();

    public class PostScoreHistoryData {
        public String passengerId;
        /**
         * Paging starts at page 1 with 10 rows.
         */
        public int page = 1;
        public int row = 10;
    }
}
