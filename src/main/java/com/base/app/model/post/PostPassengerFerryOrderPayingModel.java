/*
 * Ferry order paying request whose payload is the field-less PostPassengerFerryOrderPayingData
 * subclass.
 */
package com.base.app.model.post;

public class PostPassengerFerryOrderPayingModel extends PostBaseModel {
    public final String reqType = "PassengerFerryOrderPaying";
    public PostPassengerFerryOrderPayingData datas = new PostPassengerFerryOrderPayingData();
}
