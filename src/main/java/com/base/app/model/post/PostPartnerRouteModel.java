package com.base.app.model.post;

public class PostPartnerRouteModel extends PostBaseModel {

    /**
     * Unlike the other models here, this field is not final, so it can be reassigned.
     */
    public String reqType = "PassengerQrcodeRouteGain";

    public  PostPartnerRouteData datas = new PostPartnerRouteData();
}
