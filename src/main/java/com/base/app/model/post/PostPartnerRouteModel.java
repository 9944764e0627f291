/*
 * QR-code route request; unlike its sibling models, reqType here is not final.
 */
package com.base.app.model.post;

public class PostPartnerRouteModel extends PostBaseModel {

    public String reqType = "PassengerQrcodeRouteGain";

    public  PostPartnerRouteData datas = new PostPartnerRouteData();
}
