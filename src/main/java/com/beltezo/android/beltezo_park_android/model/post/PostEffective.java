/*
 * Request with an inner, non-static Data payload. Data holds only a passengerId and does not
 * extend PostBaseData.
 */
package com.beltezo.android.beltezo_park_android.model.post;

public class PostEffective extends PostBaseModel {
    public String reqType = "PassengerIsEffective";
    public Data datas = new Data();

    public class Data {
        public String passengerId;
    }
}
