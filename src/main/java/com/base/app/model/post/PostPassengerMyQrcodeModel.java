/*
 * QR code request under PassengerMyQrcode with a passenger-id payload.
 */
package com.base.app.model.post;

public class PostPassengerMyQrcodeModel extends PostBaseModel {

    public final String reqType = "PassengerMyQrcode";

    public PostPassengerMyQrcodeData datas = new PostPassengerMyQrcodeData();

}
