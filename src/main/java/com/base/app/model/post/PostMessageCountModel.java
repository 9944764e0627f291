/*
 * Request model of type PassengerMessageNewest; its inner payload pairs a passenger id with
 * lastNewestId, both as strings.
 */
package com.base.app.model.post;

public class PostMessageCountModel extends PostBaseModel {

    public final String reqType = "PassengerMessageNewest";

    public PostMessageCountData datas;

    public PostMessageCountModel() {
        this.datas = new PostMessageCountData();
    }

    public class PostMessageCountData {
        public String passengerId;
        public String lastNewestId;
    }
}
