/*
 * Holds one invoice's header, recipient, bank and contact details; status and dates are Strings,
 * amount is a double.
 */
package com.beltezo.android.beltezo_park_android.model.receive;

/**
 * 发票详情
 */
public class JsonInvoiceDetailResults  extends JsonBaseResult {

    public String passengerId;
    /**
     * status is a String here, whereas InvoiceOpenList.status is an int code.
     */
    public String status;
    public String head;
    public String content;//发票内容
    public String phone;
    public String telPhone;
    public String address;//单位
    public String email;
    public String bankAccount;
    public double amount;
    public String remark;//备注
    public String detailedAddress;
    public String openingBank;
    public String updateDate;
    public int headType;//抬头类型 1: 个人 ,2:单位
    public int type;//发票类型 1：轨迹地图二维码，2：停车二维码
    public String dutyParagraph;//纳税号
    public String addressee;//收件人
    public String area;
    public String createDate;
}
