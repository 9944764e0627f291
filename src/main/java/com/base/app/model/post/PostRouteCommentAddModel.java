/*
 * Route comment request carrying the route id, grade, passenger id and comment text.
 */
package com.base.app.model.post;

/*
评论线路
 */

public class PostRouteCommentAddModel extends PostBaseModel {

    public final String reqType = "PassengerRouteCommentAdd";

    public PostRouteCommentAddData datas = new PostRouteCommentAddData();

    public class PostRouteCommentAddData {
        public String routeId;
        /**
         * Grade is sent as a string, not a number.
         */
        public String grade;
        public String passengerId;
        public String content;
    }
}
