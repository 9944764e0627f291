/*
 * Request model of type DuibaLoginUrl whose payload adds a redirect string to the passengerId and
 * cityCode of PostBaseData.
 */
package com.base.app.model.post;

public class PostMallUrlModel extends PostBaseModel {

    public final String reqType = "DuibaLoginUrl";

    public PostMallUrlData datas;

    public PostMallUrlModel() {
        this.datas = new PostMallUrlData();
    }

    public class PostMallUrlData extends PostBaseData {
        public String redirect;
    }
}
