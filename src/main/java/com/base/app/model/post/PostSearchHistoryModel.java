/*
 * Hot spots request under PassengerHotSpots, filtered by city code.
 */
package com.base.app.model.post;

public class PostSearchHistoryModel extends PostBaseModel {

    public final String reqType = "PassengerHotSpots";

    public PostSearchHistoryData datas = new PostSearchHistoryData();
}
