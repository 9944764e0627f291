/*
 * Passenger detail update request wrapping PostPassengerDetailUpdateDate under
 * PassengerDetailUpdate.
 */
package com.base.app.model.post;

public class PostPassengerDetailUpdateModel extends PostBaseModel {

    public final String reqType = "PassengerDetailUpdate";

    public PostPassengerDetailUpdateDate datas = new PostPassengerDetailUpdateDate();
}
