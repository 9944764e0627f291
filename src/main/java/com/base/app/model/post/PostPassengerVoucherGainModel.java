/*
 * Voucher request carrying a ticket type and passenger id; the constructor creates the payload, so
 * datas is non-null.
 */
package com.base.app.model.post;

/*
乘客获取代金券
 */

public class PostPassengerVoucherGainModel extends PostBaseModel {

    public final String reqType = "PassengerVoucherGain";

    public Data datas;

    public class Data {
        public String ticketType;
        public String passengerId;
    }

    public PostPassengerVoucherGainModel() {
        datas = new Data();
    }

}
