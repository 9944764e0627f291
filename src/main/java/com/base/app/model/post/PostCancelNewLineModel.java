/*
 * Request model of type CancelMyPrepareRouteRequest whose inner payload holds a single id,
 * prepareRouteReuqestId.
 */
package com.base.app.model.post;

public class PostCancelNewLineModel extends PostBaseModel {

    public final String reqType = "CancelMyPrepareRouteRequest";

    public PostCancelNewLineData datas;

    public PostCancelNewLineModel() {
        this.datas = new PostCancelNewLineData();
    }

    /**
     * An inner class, so it is created through the enclosing model, as the constructor does.
     */
    public class PostCancelNewLineData {
        public String prepareRouteReuqestId;
    }
}
